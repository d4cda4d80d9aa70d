package com.beltenor.serversdk.tbox;

interface ITboxDiagnosticLinstener {

}
