package com.cysaren.wecarspeech.vframework;

import com.cysaren.wecarspeech.vframework.SynthesizeData;

interface ISynthesizeDataListener {
    void onSynthesizeData(in SynthesizeData data);
}
