/*
 * Builds a header in code: an animated figure, a fixed title beside it, and under the title a
 * quoted hint picked at random from a fixed list. Once the view is attached to a window, it
 * registers with AssistantManager, so later figure action codes replace the animation and incoming
 * tip messages replace the hint. Neither callback touches the views directly; each posts its
 * change to the view it updates.
 */
package com.cysaren.aiassistant.sdk.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.github.penfeizhou.animation.apng.APNGDrawable
import com.cysaren.aiassistant.sdk.AssistantManager

class AIAssistantShowView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    ConstraintLayout(ctx, attrs, defStyle) {
    private val tipView: TextView
    private val guideView: TextView
    private val aiView: ImageView

    /**
     * One hint is picked per construction, so two instances can show different hints.
     */
    private val tips = listOf(
        "播放我收藏的音乐",
        "我想听刘德华的歌",
        "附近的加油站",
        "导航声音大一点",
        "今天天气怎么样",
        "星河科技的股票",
    )

    init {

        // Set in the constructor, so these params hold until a parent assigns its own.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        tipView = TextView(ctx)
        guideView = TextView(ctx)
        aiView = ImageView(ctx)
        //显示数字人
        val aiViewParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        aiViewParams.startToStart = LayoutParams.PARENT_ID
        aiViewParams.topToTop = LayoutParams.UNSET
        aiView.setImageDrawable(APNGDrawable.fromAsset(ctx, "vpa_peace.png"))
        // A generated id lets both text views constrain themselves to the figure's end edge.
        aiView.id = View.generateViewId()
        addView(aiView)

        //显示标题
        val tvParam =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        tvParam.startToEnd = aiView.id
        tvParam.topToTop = LayoutParams.PARENT_ID

        tipView.id = View.generateViewId()
        // Margin values are raw pixels, not scaled by screen density.
        tvParam.setMargins(3, 42, 0, 0)
        tipView.setLayoutParams(tvParam)
        tipView.text = "唤醒说"
        tipView.setTextColor(Color.parseColor("#000000"))
        addView(tipView)
        //显示提示
        val tvParam2 =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        tvParam2.topToBottom = tipView.id
        tvParam2.startToEnd = aiView.id
        tvParam2.setMargins(3, 15, 0, 0)
        tvParam2.bottomToBottom = LayoutParams.UNSET
        guideView.setLayoutParams(tvParam2)

        // The list is non-empty, so random() always returns a hint; the hint is shown inside
        // double quotes.
        guideView.text = "\"" + tips.random() + "\""
        guideView.setTextColor(Color.parseColor("#000000"))
        addView(guideView)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AssistantManager.registerDigitalListener(object :
            AssistantManager.IDigitalCodeCallback {
            override fun update(actionCode: String?) {
                // Posting through the view applies the drawable on the UI thread.
                // While the view is not attached to a window, the action waits until it is.
                aiView.post {
                    // The action code is used as a file path, and the file is decoded as an
                    // animated PNG.
                    aiView.setImageDrawable(APNGDrawable.fromFile(actionCode))
                }
            }
        })
        AssistantManager.registerTipsMessageListener(object :
            AssistantManager.ITipsMessageCallback {
            override fun onReceive(msg: String?) {
                // Same posting as the figure update, so the text changes on the UI thread.
                guideView.post() {
                    // The message is assigned without quotes, unlike the initial hint; a null
                    // message leaves the hint empty.
                    guideView.text = msg
                }
            }
        })
    }

}
