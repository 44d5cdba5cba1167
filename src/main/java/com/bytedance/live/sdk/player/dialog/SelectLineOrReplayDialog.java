/*
 * Shows a bottom sheet in portrait, or a right-side panel in landscape, listing either the live
 * pull-stream lines or the replay videos, and switches the player when a row is tapped. The
 * constructor wires the dialog to the shared server: it registers on its event bus, adds a
 * player-view listener, then inflates the layout and builds LineInfosAdapter over the player
 * model's list. Player-view callbacks refresh the rows or close the dialog when its list becomes
 * empty. POLLING_DATA bus events refresh the title. Detaching from the window unregisters both
 * hooks that initData registered.
 */
package com.bytedance.live.sdk.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.SinglePlayerListener;
import com.bytedance.live.sdk.player.listener.SinglePlayerListenerAdapter;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;
import com.bytedance.live.sdk.player.model.vo.generate.PullStreamUrl;
import com.bytedance.live.sdk.player.model.vo.generate.Replay;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.util.ClickUtil;
import com.bytedance.live.sdk.util.ImageLoadWrapper;
import com.bytedance.live.sdk.util.UIUtil;
import com.ss.ttvideoengine.utils.ScreenUtils;

import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Keeps state for one mode only: isReplay is fixed at construction and picks the list, adapter
 * constructor and callbacks that apply.
 */
public class SelectLineOrReplayDialog extends Dialog {

    Context context;
    View rootView;
    boolean isLandMode;
    boolean isReplay;

    RecyclerView recyclerView;
    LineInfosAdapter lineInfosAdapter;
    Properties mProperties;
    PlayerView playerView;
    FusionPlayerModel playerModel;
    TVULiveRoomServer server;
    EventBus eventBus;
    TextView switchLineTextTV;
    View closeBtn;

    /**
     * When no server is available it returns before initData, so nothing is registered and no
     * content view is set. Otherwise initData must run first, because initView reads playerModel,
     * mProperties and server, which initData fills.
     */
    public SelectLineOrReplayDialog(Context context, boolean isReplay, boolean isLand) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        this.isLandMode = isLand;
        this.context = context;
        this.isReplay = isReplay;
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        if (server == null) {
            return;
        }
        initData();
        if (isLand) {
            rootView = LayoutInflater.from(context).inflate(R.layout.tvu_dialog_select_line_land, new FrameLayout(context), false);
        }else {
            rootView = LayoutInflater.from(context).inflate(R.layout.tvu_dialog_select_line, new FrameLayout(context), false);
        }
        setContentView(rootView);
        configDialogStyle();
        initView();
    }

    /**
     * Landscape docks a 320dp-wide, full-height panel at the end edge and requests immersive
     * system UI so the navigation bar stays hidden while the panel is open. Portrait spans the
     * screen width at the bottom with height wrapping the list.
     */
    private void configDialogStyle() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (isLandMode) {
            dialogWindow.setGravity(Gravity.END);
            dialogWindow.setWindowAnimations(R.style.TVULandDialogAnimation);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            lp.x = 0;
            lp.y = 0;
            lp.width = SizeUtils.dp2px(320f);
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            int flag =
                    /*隐藏导航栏*/View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    /*布局稳定*/| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    /*全屏布局延伸*/| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    /*全屏*/| View.SYSTEM_UI_FLAG_FULLSCREEN
                    /*沉浸模式*/| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(flag);
            rootView.setPadding(0, 0, 0, 0);
        }else {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            lp.x = 0;
            lp.y = 0;
            lp.width = ScreenUtils.getScreenWidth();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // Pushes the edited parameters back to the window; both branches only modify lp, so the
        // new position and size are applied here.
        dialogWindow.setAttributes(lp);
    }


    /**
     * Registers this dialog on the server's event bus for onEvent and adds playViewListener to the
     * player view. Both are undone in onDetachedFromWindow.
     */
    private void initData() {
        server = TVULiveRoomServer.Holder.getServer();
        eventBus = server.getEventBus();
        BusHelper.register(eventBus, this);
        mProperties = server.getLanguageManager().getCurProperties();
        playerView = server.getPlayerView();
        playerModel = playerView.getPlayerModel();
        playerView.getListenerObserver().addListener(playViewListener);
    }

    private void initView() {
        closeBtn = rootView.findViewById(R.id.close_btn);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        switchLineTextTV = rootView.findViewById(R.id.switch_line_text);

        closeBtn.setOnClickListener(v -> dismiss());
        updateTitleText();

        // The adapter is given the model's list objects directly, so notifyDataSetChanged in
        // playViewListener redraws from whatever those lists hold at that time.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (isReplay) {
            lineInfosAdapter = new LineInfosAdapter(context, playerModel.getReplayList(), playerModel, mProperties, true, isLandMode);
        } else {
            lineInfosAdapter = new LineInfosAdapter(context, playerModel.getPullStreamUrlList(), playerModel, mProperties, isLandMode);
        }
        recyclerView.setAdapter(lineInfosAdapter);
    }

    /**
     * Reads the latest activity response on each call, so it can run both at init and after each
     * polling refresh. A status other than 1 or 3 leaves the current title text untouched.
     */
    private void updateTitleText() {
        Basic basic = server.getActivityResponse().getResult().getBasic();
        if (basic.getStatus() == 1) {//直播中
            switchLineTextTV.setText(LanguageManager.getLanguageString(basic.getShowLineName()));
        }else if (basic.getStatus() == 3) {//回放
            switchLineTextTV.setText(LanguageManager.getLanguageString(basic.getShowReplayName()));
        }
    }

    /**
     * The adapter does not redraw after a click itself. Rows show the new selection only when one
     * of these callbacks calls notifyDataSetChanged. Each callback ignores changes that belong to
     * the other mode.
     */
    SinglePlayerListener playViewListener = new SinglePlayerListenerAdapter() {
        @Override
        public void onCurLiveLineIdChanged(long lineId) {
            if (!isReplay) {
                lineInfosAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onCurVodVidChanged(String vodVid) {
            if (isReplay) {
                lineInfosAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onCurLiveLineListChanged(List<PullStreamUrl> curLiveLineList) {
            // Checks the model's current list rather than the callback argument. An empty line
            // list closes a live-mode dialog instead of showing an empty panel.
            if (!isReplay && playerModel.getPullStreamUrlList().isEmpty()) {
                dismiss();
                return;
            }
            lineInfosAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCurReplayListChanged(List<Replay> curReplayList) {
            // Same rule for replay mode: an empty replay list dismisses the dialog, and any other
            // change just rebinds the rows.
            if (isReplay && playerModel.getReplayList().isEmpty()) {
                dismiss();
                return;
            }
            lineInfosAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Unregisters here rather than on dismiss, so the bus subscription and player listener live as
     * long as the dialog's window is attached.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusHelper.unRegister(eventBus, this);
        if (playerView != null) {
            playerView.getListenerObserver().removeListener(playViewListener);
        }
    }

    /**
     * Only POLLING_DATA matters here: it re-runs updateTitleText so the title follows status
     * changes reported by polling. Every other code is ignored.
     */
    @Subscribe
    public void onEvent(MessageWrapper wrapper) {
        switch (wrapper.mCode) {
            case POLLING_DATA:
                updateTitleText();
                break;
            default:
                break;
        }
    }

    /**
     * Serves one of two lists, chosen by isReplay. The live constructor leaves isReplay false and
     * replays null. The replay constructor stores the given flag with the replay list, so only the
     * list matching isReplay is read.
     */
    public static class LineInfosAdapter extends RecyclerView.Adapter {

        Context context;
        LayoutInflater inflater;

        List<PullStreamUrl> pullStreamUrls;

        List<Replay> replays;

        FusionPlayerModel playerModel;

        Properties properties;

        boolean isReplay;

        boolean isLandMode;

        /**
         * Shared by every row. The row's data object is read from the view tag that
         * onBindViewHolder sets. When ClickUtil.isFastClick(2000L) reports a repeat, it only shows
         * a toast and makes no selection call. Otherwise it asks the model to play the tapped
         * replay by vid or the tapped line by lineId.
         */
        View.OnClickListener itemClickListener = v -> {
            if (ClickUtil.isFastClick(2000L)) {
                ToastUtil.displayToast(properties.getProperty("click_too_fast"));
                return;
            }

            if (isReplay) {
                Replay replay = (Replay) v.getTag();
                playerModel.selectReplay(replay.getVid());
            }else {
                PullStreamUrl pullStreamUrl = (PullStreamUrl) v.getTag();
                playerModel.selectLive(pullStreamUrl.getLineId());
            }
        };

        public LineInfosAdapter(Context context,
                                List<PullStreamUrl> pullStreamUrls,
                                FusionPlayerModel playerModel,
                                Properties properties,
                                boolean isLandMode) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.pullStreamUrls = pullStreamUrls;
            this.playerModel = playerModel;
            this.properties = properties;
            this.isLandMode = isLandMode;
        }

        public LineInfosAdapter(Context context,
                                List<Replay> replays,
                                FusionPlayerModel playerModel,
                                Properties properties,
                                boolean isReplay,
                                boolean isLandMode) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.replays = replays;
            this.playerModel = playerModel;
            this.properties = properties;
            this.isReplay = isReplay;
            this.isLandMode = isLandMode;
        }

        /**
         * Returns the size of whichever list the mode selects. In the example of three replays
         * with isReplay true, it returns 3 and pullStreamUrls is never read.
         */
        @Override
        public int getItemCount() {
            if (isReplay) return replays.size();
            return pullStreamUrls.size();
        }

        /**
         * The status icon, status text and title color depend only on the adapter's fixed mode and
         * orientation, so they are set once per holder here rather than on every bind. Live rows
         * load an animated GIF from the app assets, and replay rows use a static icon.
         */
        @Override
        public LineInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.tvu_item_select_line_or_replay, parent,false);
            LineInfoViewHolder holder = new LineInfoViewHolder(itemView);
            if (isReplay) {
                holder.status_icon.setImageResource(R.drawable.tvu_switch_replay_icon);
                holder.status_text.setText(properties.getProperty("play_back"));
            }else {
                ImageLoadWrapper.getImageLoad("file:///android_asset/gifs/tvu_living.gif", holder.status_icon).setGif(true).startLoad();
                holder.status_text.setText(properties.getProperty("living"));
            }
            holder.title_text.setTextColor(Color.parseColor(isLandMode ? "#FFFFFF" : "#1D2129"));
            return holder;
        }

        /**
         * RecyclerView calls this raw-typed override, which casts to the concrete holder and
         * delegates to the typed overload below.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((LineInfoViewHolder) holder, position);
        }

        /**
         * Both branches set every selection-dependent property, background, card color, shade and
         * bold title, in both arms. Holders are recycled, so skipping one would leave a previous
         * row's highlight on the wrong item.
         */
        public void onBindViewHolder(LineInfoViewHolder holder, int position) {
            if (isReplay) {
                Replay replay = replays.get(position);
                holder.itemView.setTag(replay);
                holder.itemView.setOnClickListener(itemClickListener);
                // A replay row is selected when its vid matches the model's current vid.
                // StringUtils.equals is used for the comparison rather than calling equals on
                // getVid().
                if (StringUtils.equals(replay.getVid(), playerModel.getVid())) {
                    holder.selected_bg_view.setVisibility(View.VISIBLE);
                    holder.cover_cardview.setCardBackgroundColor(Color.parseColor("#4086FF"));
                    holder.shade_image.setVisibility(View.GONE);
                    holder.title_text.getPaint().setFakeBoldText(true);
                }else {
                    holder.selected_bg_view.setVisibility(View.GONE);
                    holder.cover_cardview.setCardBackgroundColor(Color.TRANSPARENT);
                    holder.shade_image.setVisibility(View.VISIBLE);
                    holder.title_text.getPaint().setFakeBoldText(false);
                }
                String coverUrl;
                // An empty per-replay cover falls back to the activity-wide cover from the model,
                // so every row gets some image URL.
                if (StringUtils.isEmpty(replay.getCoverImage())) {
                    coverUrl = playerModel.getCoverImageUrl();
                }else {
                    coverUrl = replay.getCoverImage();
                }
                UIUtil.loadImage(holder.cover_image, coverUrl);
                holder.title_text.setText(replay.getName());
            }else {
                PullStreamUrl pullStreamUrl = pullStreamUrls.get(position);
                holder.itemView.setTag(pullStreamUrl);
                holder.itemView.setOnClickListener(itemClickListener);
                // A line row is selected when its lineId equals the model's current line id,
                // compared as numbers.
                if (pullStreamUrl.getLineId() == playerModel.getCurLineId()) {
                    holder.selected_bg_view.setVisibility(View.VISIBLE);
                    holder.cover_cardview.setCardBackgroundColor(Color.parseColor("#4086FF"));
                    holder.shade_image.setVisibility(View.GONE);
                    holder.title_text.getPaint().setFakeBoldText(true);
                }else {
                    holder.selected_bg_view.setVisibility(View.GONE);
                    holder.cover_cardview.setCardBackgroundColor(Color.TRANSPARENT);
                    holder.shade_image.setVisibility(View.VISIBLE);
                    holder.title_text.getPaint().setFakeBoldText(false);
                }
                String coverUrl;
                // Uses the same cover fallback as replay rows: an empty line cover is replaced by
                // the model's activity cover.
                if (StringUtils.isEmpty(pullStreamUrl.getCoverImage())) {
                    coverUrl = playerModel.getCoverImageUrl();
                }else {
                    coverUrl = pullStreamUrl.getCoverImage();
                }
                UIUtil.loadImage(holder.cover_image, coverUrl);
                holder.title_text.setText(pullStreamUrl.getLineName());
            }
        }
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values and never
     * searches the view tree.
     */
    public static class LineInfoViewHolder extends RecyclerView.ViewHolder {

        View selected_bg_view;
        CardView cover_cardview;
        ImageView cover_image;
        ImageView shade_image;
        TextView title_text;
        LinearLayout status_layout;
        ImageView status_icon;
        TextView status_text;

        public LineInfoViewHolder(View itemView) {
            super(itemView);
            selected_bg_view = itemView.findViewById(R.id.selected_bg_view);
            cover_cardview = itemView.findViewById(R.id.cover_cardview);
            cover_image = itemView.findViewById(R.id.cover_image);
            shade_image = itemView.findViewById(R.id.shade_image);
            title_text = itemView.findViewById(R.id.title_text);
            status_layout = itemView.findViewById(R.id.status_layout);
            status_icon = itemView.findViewById(R.id.status_icon);
            status_text = itemView.findViewById(R.id.status_text);
        }
    }
}
