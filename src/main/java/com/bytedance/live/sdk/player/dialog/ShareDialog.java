/*
 * Shows a share panel with three actions: copy the share URL, show a poster card, or show a
 * QR-code card. onCreate inflates the base panel and stacks the poster and QR layouts on top as
 * children of the root FrameLayout, then fills both. updateViewVisible shows at most one of them,
 * based on selectedId. onClick is the single handler for the buttons, the close buttons and the
 * background. When inviting is allowed, attaching to the window preselects the poster.
 * Long-pressing the poster or the QR image saves a JPEG to the album.
 */
package com.bytedance.live.sdk.player.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.ImageUtils;
import com.bytedance.live.common.utils.QRCodeUtil.QRCodeUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.glide.ImageLoadCallback;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogPosterBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.ShareModel;
import com.bytedance.live.sdk.player.model.vo.server.PosterInfoResult;
import com.bytedance.live.sdk.util.DateUtil;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

import java.util.Properties;

/**
 * selectedId holds the id of the last clicked view. It starts at 0, which matches neither card
 * button, so both cards stay hidden until a button is clicked or the poster is preselected.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    FrameLayout rootView;
    private TvuDialogPosterBinding binding;
    private ViewGroup qrCodeLayout;
    private Context mContext;
    private PosterInfoResult posterInfo;
    private ShareModel shareModel;
    private ServiceApi serviceApi;
    private Properties mProperties;
    private boolean canInvite;
    int selectedId;

    /**
     * Captures the share model, poster info, API and language properties once. canInvite is true
     * only when the activity's getCanInvite() equals 2, and it controls the poster option and its
     * preselection.
     */
    public ShareDialog(Context context) {
        super(context, R.style.TvuLiveBottomDialog);
        this.mContext = context;
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        shareModel = server.getShareModel();
        posterInfo = shareModel.getPosterInfo();
        serviceApi = server.getServiceApi();
        canInvite = (server.getActivityResponse().getResult().getBasic().getCanInvite() == 2);
        mProperties = server.getLanguageManager().getCurProperties();
    }

    /**
     * Makes the transparent window fill the screen, so the root layout covers everything and a tap
     * on it can dismiss the dialog.
     */
    private void configDialogStyle() {
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Snapshots the whole center card, cover included, into a bitmap and saves it as JPEG after
     * the permission check. The callback receives null on failure. The snapshot bitmap is used
     * only for saving, so it is recycled once the save result arrives, whether it succeeded or
     * not.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            final Bitmap bitmap = ImageUtils.view2Bitmap(binding.centerCardview);
            if (bitmap == null) {
                ToastUtil.displayToast(mProperties.getProperty("save_album_picture_failed"));
                return true;
            }

            ImageUtils.save2AlbumWithPermission(bitmap, Bitmap.CompressFormat.JPEG, file -> {
                if (file != null) {
                    ToastUtil.displayToast(mProperties.getProperty("save_picture_success"));
                }else {
                    ToastUtil.displayToast(mProperties.getProperty("save_album_picture_failed"));
                }
                bitmap.recycle();
            });
            return true;
        }
    };



    /**
     * Copies the share URL as plain text labelled with the package name. If setPrimaryClip throws,
     * the exception is swallowed and the success toast is skipped, but the dialog is dismissed
     * either way.
     */
    private void copyLink() {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText(mContext.getPackageName(), shareModel.getShareUrl());
        // 将ClipData内容放到系统剪贴板里。
        try {
            cm.setPrimaryClip(mClipData);
            ToastUtil.displayToast(mProperties.getProperty("copy_link_success"));
        }catch (Exception e) {
        }
        dismiss();
    }

    /**
     * Fills the poster card from the server's poster info and the localized strings. Long-press
     * saving is enabled only in the cover image's success callback, so a poster whose cover never
     * loaded cannot be saved.
     */
    private void initPosterView(TvuDialogPosterBinding binding) {

        binding.closeBtn.setOnClickListener(this);

        binding.savePosterTip.setText(mProperties.getProperty("long_click_save_picture"));

        ImageLoadWrapper.getImageLoad(posterInfo.getCoverImage(),binding.coverImage).addImageLoadCallback(new ImageLoadCallback() {
            @Override
            public void onLoadFail(Exception e) {
            }

            @Override
            public void onLoadSuccess() {
                binding.centerCardview.setLongClickable(true);
                binding.centerCardview.setOnLongClickListener(longClickListener);
            }
        }).startLoad();

        // INVISIBLE rather than GONE keeps the invite row's space, so the poster layout does not
        // shift when no nickname is set.
        if (StringUtils.isEmpty(serviceApi.getNickName())) {
            binding.inviteLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.inviteLayout.setVisibility(View.VISIBLE);
            binding.inviteUserName.setText(String.format("%s %s",mProperties.getProperty("your_friend") , serviceApi.getNickName()));
            binding.inviteTip.setText(mProperties.getProperty("invite_watch_live"));
        }

        binding.title.setText(LanguageManager.getLanguageString(posterInfo.getTitle()));

        String desc = LanguageManager.getLanguageString(posterInfo.getActivityDesc());
        binding.desc.setText(desc);

        binding.sponsorName.setText(LanguageManager.getLanguageString(posterInfo.getSponsor()));

        // The poster's start time is multiplied by 1000, converting it from seconds to the
        // milliseconds DateUtil.longToDate is given.
        binding.liveTimeText.setText(DateUtil.longToDate(posterInfo.getLiveStartTime() * 1000L));

        String layAddress = LanguageManager.getLanguageString(posterInfo.getActivityAddress());

        // An empty localized address hides the whole address row, while a non-empty one is shown
        // with its text.
        if (StringUtils.isEmpty(layAddress)) {
            binding.sponsorAddressLayout.setVisibility(View.GONE);
        } else {
            binding.sponsorAddressLayout.setVisibility(View.VISIBLE);
            binding.sponsorAddressText.setText(layAddress);
        }

        String scanJoinTipText = mProperties.getProperty("scan_join_liveroom");
        // The localized string holds literal backslash-n pairs, which are turned into real line
        // breaks so the tip wraps as intended.
        String scanJoinTransferedText = scanJoinTipText.replace("\\n", "\n");
        binding.scanJoinTip.setText(scanJoinTransferedText);

        // The poster's QR code is rendered at 80dp from the same share URL that copyLink uses. The
        // standalone QR card below uses 120dp.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(shareModel.getShareUrl(), SizeUtils.dp2px(80f));
        binding.qrcodeIcon.setImageBitmap(bitmap);
    }

    /**
     * The close button shares onClick with the panel, so it dismisses the whole dialog. Unlike the
     * poster, saving needs no image load first, because the bitmap is generated locally.
     */
    private void initQRCodeView(ViewGroup qrcodeLayout) {
        View closeBtn = qrcodeLayout.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(this);

        TextView title = qrcodeLayout.findViewById(R.id.title);
        title.setText(mProperties.getProperty("liveroom_qrcode"));

        TextView tip = qrcodeLayout.findViewById(R.id.tip);
        tip.setText(mProperties.getProperty("long_click_save_qrcode"));

        ImageView qrcode_icon = qrcodeLayout.findViewById(R.id.qrcode_icon);
        Bitmap qrcodeBitmap = QRCodeUtil.createQRCodeBitmap(shareModel.getShareUrl(), SizeUtils.dp2px(120f));
        qrcode_icon.setImageBitmap(qrcodeBitmap);
        qrcode_icon.setLongClickable(true);
        qrcode_icon.setOnLongClickListener(v -> {
            if (qrcodeBitmap == null) {
                ToastUtil.displayToast(mProperties.getProperty("save_album_picture_failed"));
                return true;
            }

            // Saves the QR bitmap directly. It is not recycled afterwards because the ImageView
            // still displays it.
            ImageUtils.save2AlbumWithPermission(qrcodeBitmap, Bitmap.CompressFormat.JPEG, file -> {
                if (file != null) {
                    ToastUtil.displayToast(mProperties.getProperty("save_picture_success"));
                }else {
                    ToastUtil.displayToast(mProperties.getProperty("save_album_picture_failed"));
                }
            });
            return true;
        });
    }

    /**
     * Both cards are checked against the same selectedId, so at most one is visible. Any other id,
     * such as 0 at startup, hides both.
     */
    private void updateViewVisible() {
        binding.getRoot().setVisibility(selectedId == R.id.save_poster_btn ? View.VISIBLE : View.GONE);
        qrCodeLayout.setVisibility(selectedId == R.id.save_qrcode_btn ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs after onCreate has set rootView. Preselection goes through onClick so selectedId and
     * the card visibility stay in step with a real tap.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (canInvite) {
            //默认选中海报
            onClick(rootView.findViewById(R.id.save_poster_btn));
        }
    }

    /**
     * Records the clicked id before branching, so updateViewVisible sees the button just pressed.
     * Ids other than copy, close and background, which are the two card buttons, only switch the
     * visible card.
     */
    @Override
    public void onClick(View v) {
        selectedId = v.getId();
        if (selectedId == R.id.copy_link_btn) {
            copyLink();
        }else if (selectedId == R.id.close_btn || selectedId == R.id.root_layout) {
            dismiss();
        }else {
            updateViewVisible();
        }
    }

    /**
     * Order matters here: the cards must be inflated and added before initPosterView,
     * initQRCodeView and updateViewVisible touch them. configDialogStyle runs after
     * setContentView, once the window holds the content.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = (FrameLayout) View.inflate(getContext(), R.layout.tvu_share_dialog, null);
        TextView copyLinkTextView = rootView.findViewById(R.id.copy_link_text);
        copyLinkTextView.setText(mProperties.getProperty("copy_link"));

        TextView savePosterTextView = rootView.findViewById(R.id.save_poster_text);
        savePosterTextView.setText(mProperties.getProperty("save_poster"));

        TextView saveQRCodeTextView = rootView.findViewById(R.id.save_qrcode_text);
        saveQRCodeTextView.setText(mProperties.getProperty("save_qrcode"));

        rootView.findViewById(R.id.root_layout).setOnClickListener(this);
        rootView.findViewById(R.id.copy_link_btn).setOnClickListener(this);
        rootView.findViewById(R.id.save_poster_btn).setOnClickListener(this);
        rootView.findViewById(R.id.save_qrcode_btn).setOnClickListener(this);

        // Hides the poster option entirely when inviting is not allowed. In that case
        // onAttachedToWindow also skips the poster preselection.
        rootView.findViewById(R.id.save_poster_layout).setVisibility(canInvite ? View.VISIBLE : View.GONE);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.tvu_dialog_poster, rootView, false);

        qrCodeLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.tvu_dialog_qrcode, rootView,false);

        // The cards are added after the base panel's children, so they draw on top of it when
        // visible.
        rootView.addView(binding.getRoot());
        rootView.addView(qrCodeLayout);

        initPosterView(binding);
        initQRCodeView(qrCodeLayout);
        updateViewVisible();
        setContentView(rootView);
        configDialogStyle();
    }
}
