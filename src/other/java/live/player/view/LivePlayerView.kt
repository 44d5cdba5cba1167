/*
 * Shows a live-stream player in a floating window whose box is sized to a fixed minimum plus a
 * configured border on both sides. startRoom is the entry point: it first calls release to end any
 * earlier session, then attaches a fresh player view, creates a room server with custom
 * authentication, configures the player and passes the player's inner view to the server before
 * starting it. play and pause only forward to the current player and do nothing when none is
 * attached.
 */
package live.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout

import com.bytedance.live.sdk.player.CustomSettings
import com.bytedance.live.sdk.player.TVULiveRoom
import com.bytedance.live.sdk.player.TVULiveRoomServer
import com.bytedance.live.sdk.player.view.tvuSinglePlay.InitConfig
import com.bytedance.live.sdk.player.view.tvuSinglePlay.TVUSinglePlayerView
import com.bytedance.live.sdk.util.UIUtil

import app.bridge.FloatStatus
import app.bridge.FloatWindowChannel

import databinding.LivePlayerBinding

class LivePlayerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: LivePlayerBinding = LivePlayerBinding.inflate(LayoutInflater.from(context), this, true)
    private val playerContainer: FrameLayout = binding.liveStreamingPlayerContainer
    private var player: TVUSinglePlayerView? = null
    private lateinit var closeButton: ImageButton
    private var roomServer: TVULiveRoomServer? = null

    init {
        // 按边框宽度调整悬浮窗尺寸
        val params = binding.relativeLayout.layoutParams

        val minWidth = UIUtil.dip2px(context, 104f)
        val minHeight = UIUtil.dip2px(context, 184f)
        // The setting is clamped to at least 0, truncated to whole pixels per side, then doubled
        // for the two sides; a single side of 4.5 px becomes 4, adding 8 px to each dimension.
        val borderWidth = UIUtil.dip2px(context, Math.max(CustomSettings.Holder.mSettings.floatWindowBorderWidth.toDouble(), 0.0).toFloat()).toInt() * 2


        params.width = minWidth.toInt() + borderWidth
        params.height = minHeight.toInt() + borderWidth

        binding.relativeLayout.layoutParams = params
    }

    private fun attachPlayerView() {
        // Clears the container so only the new player is present.
        playerContainer.removeAllViews()
        player = TVUSinglePlayerView(context)
        playerContainer.addView(player, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun release() {
        playerContainer.removeAllViews()
        player = null
        // Safe calls make release do nothing to the server when no room has been started.
        roomServer?.closeRoom()
        roomServer = null
    }

    fun pause() {
        player?.pause()
    }

    fun play() {
        player?.play()
    }

    fun startRoom(
            rid: Long,
            token: String,
            isSoundOn: Boolean,
            onPlayerClick: View.OnClickListener,
            onCloseClick: View.OnClickListener
    ) {
        // Releasing first means a repeated call closes the previous room server and drops the old
        // player before new ones are made.
        release()
        attachPlayerView()

        // 创建并启动房间服务
        roomServer = TVULiveRoomServer(context, rid, token, 3)
        roomServer?.setRoomAuthMode(TVULiveRoom.TVURoomAuthMode.CUSTOM) // 自定义鉴权模式
        FloatStatus.setToken(rid.toString())
        FloatWindowChannel.notifyFloatingVisible(true)
        // 创建并初始化播放器配置
        val initConfig = InitConfig()
        // player was just set by attachPlayerView, so this block runs and configures it before the
        // server receives its view.
        player?.also { p ->
            p.init(initConfig)
            p.setPlayerLayoutMode(0)
            p.setOnClickListener(onPlayerClick)
            p.setMute(!isSoundOn) // 设置是否静音
            p.setInBackground(false)
        }
        // Passing the view and calling start last means the auth mode and player are already set
        // when the server starts.
        roomServer?.setPlayerView(player?.innerPlayerView)
        roomServer?.start()

        // 设置关闭按钮点击监听
        closeButton = binding.closeButton
        // Each call replaces the listener, so only the latest onCloseClick is active.
        closeButton.setOnClickListener(onCloseClick)

    }

}
