/*
 * Shows the result of a live-room lottery in a dimmed dialog: a win with the prize pager, a miss,
 * or a not-participated notice, and for prizes that need it, a form to send the winner's name,
 * phone and address. The three-argument constructor runs initCode, setData, upDateStyle and
 * initView in that order, because each step reads fields the one before sets: the area-code
 * tables, then the win flags, then the theme colours and drawables. initView picks a layout from
 * the win flag and the prize item type, and modifyInfo wires the edit form so each edit in a shown
 * field re-runs checkSubmit through setConfirmButtonStatus. Submitting goes through
 * ServiceApi.updateAwardWinnerMsg, and closing hands control back to AwardManager to show the next
 * queued result. A light/dark switch re-runs styling and view setup only for the two default
 * themes.
 */
package com.bytedance.live.sdk.player.dialog.lottery;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryResultV2Binding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.BaseDimDialog;
import com.bytedance.live.sdk.player.dialog.BottomWheelViewDialog;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.AwardResultInfo;
import com.bytedance.live.sdk.player.model.vo.generate.AwardItemConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * context, roomServer, dialogHide and dialogDismiss are used here but not declared in this class,
 * so they come from its base classes.
 */
public class LotteryResultDialogV2 extends BaseDimDialog {

    /**
     * Generated binding for tvu_dialog_lottery_result_v2; every view this class touches is reached
     * through it.
     */
    TvuDialogLotteryResultV2Binding binding;
    /**
     * Maps a '+'-prefixed calling code such as "+44" to the first region listed for it in
     * initCode's table; getCodeAndNumber scans its keys to split a stored phone number.
     */
    Map<String, String> countryCodeMap = new HashMap<>();
    /**
     * The same code/region pairs sorted by region; this order is the picker's row order, so a row
     * index from the picker maps straight back into this list. It is set only by initCode.
     */
    ArrayList<Map.Entry<String, String>> codeEntries;
    /**
     * Set by setData only when the stored address, phone and receiver name are all empty; initView
     * then opens the edit form at once instead of the read-only summary. The summary's modify link
     * also sets it.
     */
    boolean isFilledInfo;
    Award award;
    ServiceApi serviceApi;
    /**
     * Forced true by the two-argument constructor; otherwise true only when the join status equals
     * Status_Not_Participate. On a non-win it picks the award_have_not_participated title over
     * award_missed_tip.
     */
    boolean isAttend;
    boolean isAwarded;
    /**
     * True only when the host settings ask for award info and the prize requires at least one
     * field.
     */
    boolean needFillInfo;
    AwardManager awardManager;
    /**
     * The prize config whose award id matches the result's item id; set only on a win.
     */
    AwardItemConfig winAward;
    /**
     * Colour strings for the confirm button when enabled and disabled; each is used only while its
     * matching drawable field is -1.
     */
    private String clickableBgColor;
    private String noClickableBgColor;
    /**
     * -1 means no drawable, so the button falls back to the colour string. Only the slotMachine
     * and lotteryBox themes set real drawables.
     */
    private int clickableBgDrawable = -1;
    private int noClickableBgDrawable = -1;
    /**
     * Empty for every theme except lotteryBox; while it is empty, a non-win title gets the same
     * gradient as a win.
     */
    private String noWinAwardTitleColor = "";
    /**
     * Set by upDateStyle for the noAnimation and bigTurntable themes, the only ones whose look
     * follows light or dark mode; onLightModeChanged restyles only when it is true.
     */
    private boolean isDefaultTheme = false;
    /**
     * Once a light/dark switch re-runs initView, this makes modifyInfo keep what is typed in the
     * fields instead of reloading the stored values.
     */
    private boolean isChangeTheme = false;

    /**
     * Current language strings; every label, hint and toast text is read from here by key.
     */
    Properties properties;
    /**
     * Server result holding the stored winner info, the prize item id and the ticket address; null
     * when the two-argument constructor is used.
     */
    AwardResultInfo awardResultInfo;
    /**
     * Which winner fields are required, derived from winAward's info type in initView;
     * checkSubmit, modifyInfo and setInfoShow show and check only these.
     */
    private boolean needMobile;
    private boolean needName;
    private boolean needAddress;

    /**
     * Builds the plain not-participated view: no result info, isAttend forced true and isAwarded
     * false, and the dialog can't be cancelled. initView runs before upDateStyle here, which works
     * because the non-win branch reads no button colours.
     */
    public LotteryResultDialogV2(Context context, Award award) {
        super(context, R.style.TvuLiveDimDialog);
        awardManager = TVULiveRoomServer.Holder.getServer().getAwardManager();
        this.context = context;
        this.award = award;
        roomServer = TVULiveRoomServer.Holder.getServer();
        properties = awardManager.getLanguageManager().getCurProperties();
        isChangeTheme = false;
        serviceApi = awardManager.getServiceApi();
        // Inflated against a throwaway FrameLayout so layout params resolve, without attaching the
        // view to it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_lottery_result_v2, new FrameLayout(context), false);
        View view = binding.getRoot();
        setView(view);
        setCancelable(false);
        isAttend = true;
        isAwarded = false;
        initView();
        upDateStyle();
    }

    /**
     * Builds the full result view from the server result; unlike the two-argument form it is
     * cancelable.
     */
    public LotteryResultDialogV2(Context ctx, Award award, AwardResultInfo resultInfo) {
        super(ctx, R.style.TvuLiveDimDialog);
        properties = roomServer.getAwardManager().getLanguageManager().getCurProperties();
        awardManager = roomServer.getAwardManager();
        serviceApi = awardManager.getServiceApi();
        this.award = award;
        awardResultInfo = resultInfo;
        isChangeTheme = false;
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.tvu_dialog_lottery_result_v2, new FrameLayout(ctx), false);
        // Pans the window when the keyboard opens so the focused field of the winner form stays on
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = binding.getRoot();
        setView(view);
        setCancelable(true);

        // Order matters: initCode fills the tables modifyInfo and selectCode read; setData sets
        // isAwarded, which initTitleTextView inside upDateStyle and initView both branch on;
        // upDateStyle sets the button colours that initView's ticket case and
        // setConfirmButtonStatus parse.
        initCode();
        setData();
        upDateStyle();
        initView();
    }

    /**
     * Returns whether every required field has a value, checked on trimmed text. A "+86" area code
     * further needs an 11-character number, so a 10-character one fails, while other codes only
     * need a non-empty number. Fields that aren't required are never checked, so with none
     * required it returns true.
     */
    private boolean checkSubmit() {
        String phone = binding.mobileEdittext.getText().toString().trim();
        String address = binding.addressEdittext.getText().toString().trim();
        String name = binding.recipientEdittext.getText().toString().trim();
        if (needMobile) {
            if (StringUtils.isEmpty(phone)) {
                return false;
            }
            if ("+86".equals(binding.areaCodeTv.getText().toString().trim()) && phone.length() != 11) {
                return false;
            }
        }
        if (needAddress && StringUtils.isEmpty(address)) {
            return false;
        }
        // Name is checked last: it passes when not required or non-empty.
        return !needName || !StringUtils.isEmpty(name);
    }

    /**
     * Linear search of codeEntries for an exact key match; returns that index, or -1 when the code
     * isn't in the table.
     */
    private int findCurSelectCodeIdx(String code) {
        int index = -1;
        for (int i = 0; i < codeEntries.size(); i++) {
            if (StringUtils.equals(code, codeEntries.get(i).getKey())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Splits a stored full phone string into calling code and local part by finding a
     * countryCodeMap key it starts with. For "+447700" it returns {"+44", "7700"}. Empty input, or
     * input that starts with no key such as "12345", leaves both slots null, which modifyInfo
     * treats as no code.
     */
    private String[] getCodeAndNumber(String phone) {
        String[] result = new String[2];
        if (StringUtils.isEmpty(phone)) {
            return result;
        }
        // Takes the first matching key in the map's iteration order and stops.
        for (String s : countryCodeMap.keySet()) {
            if (phone.startsWith(s)) {
                result[0] = s;
                result[1] = phone.substring(s.length());
                break;
            }
        }
        return result;
    }

    /**
     * Sets texts, visibilities and click handlers from the current flags; it runs from both
     * constructors and again from onLightModeChanged. On a win it derives the required fields and
     * branches on the prize item type; otherwise it shows the lose image and the members button.
     */
    private void initView() {
        binding.closeBtn.setOnClickListener(v -> {
            dismissDialog();
        });
        binding.checkLotteryMembersBtn.setText(properties.getProperty("award_see_list_winners"));

        if (isAwarded) {
            // Matches the result's item id against the configured prizes; the pager then shows
            // this prize.
            winAward = getWinAward(award.getAwardContext().getAwardItemConfigs(), awardResultInfo.getAwardItemId());
            binding.multAwardViewpager.initViewPager(award, winAward);
            // A field is required when the info type string contains its digit: "3" for name, "2"
            // for mobile, "1" for address. For "1,2", address and mobile are required but name
            // isn't.
            needName = isForceFill(winAward.getWinnerInfoType(), "3");
            needMobile = isForceFill(winAward.getWinnerInfoType(), "2");
            needAddress = isForceFill(winAward.getWinnerInfoType(), "1");

            // The form is offered only if the host settings allow it; otherwise the prize is shown
            // like a custom one even when fields are configured.
            needFillInfo = CustomSettings.Holder.mSettings.isNeedFillAwardInfo() && (needName || needMobile || needAddress);

            binding.titleLotteryStatus.setText(properties.getProperty("award_won_the_lottery"));
            binding.awardNotification.setText(properties.getProperty("award_host_get_tip"));
            binding.modifyTv.setText(properties.getProperty("award_modify"));
            binding.addressInfoTv.setText(properties.getProperty("goods_receiving_information"));
            binding.addressTv.setText(properties.getProperty("receiving_address"));
            binding.addressEdittext.setHint(properties.getProperty("fill_address"));
            binding.mobileTv.setText(properties.getProperty("phone_number"));
            binding.mobileEdittext.setHint(properties.getProperty("input_phone_number"));
            binding.recipientTv.setText(properties.getProperty("recipient"));
            binding.recipientEdittext.setHint(properties.getProperty("name_fill_tip"));
            // Types 1 and 2 may need the winner form, 3 shows the notice only, and 4 opens a
            // ticket link; any other type adds nothing past the labels set above.
            switch (winAward.getAwardItemType()) {
                case 1:
                case 2:
                    // Three outcomes: no form needed shows the notice; empty stored info goes
                    // straight to the edit form; stored info is shown read-only with a modify link
                    // that swaps to the form.
                    if (!needFillInfo) {
                        showCustom();
                    } else {
                        if (isFilledInfo) {
                            modifyInfo();
                        } else {
                            binding.llInfoText.setVisibility(View.VISIBLE);
                            binding.confirmBtn.setVisibility(View.GONE);
                            binding.checkLotteryMembersBtn.setVisibility(View.VISIBLE);
                            setInfoShow();
                            // Switching to edit also sets isFilledInfo, so a theme-driven re-run
                            // of initView stays on the form instead of returning to the summary.
                            binding.modifyInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    binding.llInfoText.setVisibility(View.GONE);
                                    binding.checkLotteryMembersBtn.setVisibility(View.GONE);
                                    isFilledInfo = true;
                                    modifyInfo();
                                }
                            });
                        }
                    }

                    break;
                case 3:
                    showCustom();
                    break;
                case 4://参赛券
                    binding.confirmBtn.setVisibility(View.VISIBLE);
                    binding.confirmBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
                    binding.confirmBtn.setText(properties.getProperty("go_to_win_award"));
                    // -1 means the theme set no drawable, so the colour string is parsed instead.
                    if (clickableBgDrawable == -1) {
                        binding.confirmBtn.setBackGroundColor(Color.parseColor(clickableBgColor));
                    } else {
                        binding.confirmBtn.setBackgroundResource(clickableBgDrawable);
                    }
                    binding.checkLotteryMembersBtn.setVisibility(View.VISIBLE);
                    binding.confirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the ticket address from the result as a URI through
                            // IntentUtils.
                            IntentUtils.attemptViewUri(getContext(), Uri.parse(awardResultInfo.getAwardLotteryTicketAddr()));
                        }
                    });
                    break;
            }
        } else {
            // No winning prize exists here, so the pager gets null for it.
            binding.multAwardViewpager.initViewPager(award, null);
            binding.titleImage.setImageResource(R.mipmap.tvu_img_lose_lottery);
            binding.titleLotteryStatus.setText(isAttend ? properties.getProperty("award_have_not_participated")
                    : properties.getProperty("award_missed_tip"));
            binding.checkLotteryMembersBtn.setVisibility(View.VISIBLE);
        }

        // This hides rather than dismisses the dialog, so the queued-result call in dismissDialog
        // is not made; the members dialog is handed this dialog as an argument.
        binding.checkLotteryMembersBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                awardManager.showLotteryMembersDialog(award, awardResultInfo, LotteryResultDialogV2.this);
                dialogHide();
            }
        });

        // Tapping the area code opens the wheel picker.
        binding.areaCodeTv.setOnClickListener(v -> selectCode());

    }

    /**
     * Builds picker rows as "code region", e.g. "+44 GB", in codeEntries order and preselects the
     * current code. When the shown code isn't a key, findCurSelectCodeIdx gives -1 and no picker
     * opens. The chosen index maps back into codeEntries, and the button is re-checked because
     * moving to or from "+86" changes the length rule.
     */
    private void selectCode() {
        int curIndex = findCurSelectCodeIdx(binding.areaCodeTv.getText().toString());
        if (curIndex < 0) {
            return;
        }
        List<String> data = new ArrayList<>();
        for (Map.Entry<String, String> codeEntry : codeEntries) {
            data.add(codeEntry.getKey() + " " + codeEntry.getValue());
        }
        new BottomWheelViewDialog(getContext())
                .setSelectListener(index -> {
                    binding.areaCodeTv.setText(codeEntries.get(index).getKey());
                    setConfirmButtonStatus();
                })
                .setData(data, curIndex)
                .show();
    }

    /**
     * Derives the flags from the join status and the stored winner info. isFilledInfo becomes true
     * only when address, phone and receiver name are all empty; any one stored value makes it
     * false, and initView then shows the summary instead of the form.
     */
    private void setData() {
        isAwarded = award.getJoinAwardStatus() == AwardResultInfo.Status_Win;
        isAttend = award.getJoinAwardStatus() == AwardResultInfo.Status_Not_Participate;
        isFilledInfo = StringUtils.isEmpty(awardResultInfo.getAwardAddress())
                && StringUtils.isEmpty(awardResultInfo.getAwardTel())
                && StringUtils.isEmpty(awardResultInfo.getReceiverName());
    }


    /**
     * Closes through the base class and then asks AwardManager to show the next queued result; the
     * close button uses this path.
     */
    public void dismissDialog() {
        dialogDismiss();
        awardManager.showQueuedAwardResultDialog();
    }


    /**
     * Returns the first config whose award id equals itemId, or null when none match or the list
     * is empty.
     */
    public AwardItemConfig getWinAward(List<AwardItemConfig> list, long itemId) {
        for (AwardItemConfig config : list) {
            if (itemId == config.getAwardId()) {
                return config;
            }
        }
        return null;
    }


    /**
     * Parses a JSON table of calling codes to region lists and keeps only the first region of
     * each, keyed with a '+' prefix, so "44" with ["GB","GG","IM","JE"] becomes "+44" mapped to
     * "GB". The pairs are then sorted by region into codeEntries, e.g. "+93" AF before "+355" AL,
     * which is the picker's order.
     */
    public void initCode() {

        Map<String, List<String>> mCodeMap = (Map<String, List<String>>) JSONUtil.parse("{\n" +
                "        \"1\":[\n" +
                "            \"US\",\n" +
                "            \"AG\",\n" +
                "            \"AI\",\n" +
                "            \"AS\",\n" +
                "            \"BB\",\n" +
                "            \"BM\",\n" +
                "            \"BS\",\n" +
                "            \"CA\",\n" +
                "            \"DM\",\n" +
                "            \"DO\",\n" +
                "            \"GD\",\n" +
                "            \"GU\",\n" +
                "            \"JM\",\n" +
                "            \"KN\",\n" +
                "            \"KY\",\n" +
                "            \"LC\",\n" +
                "            \"MP\",\n" +
                "            \"MS\",\n" +
                "            \"PR\",\n" +
                "            \"SX\",\n" +
                "            \"TC\",\n" +
                "            \"TT\",\n" +
                "            \"VC\",\n" +
                "            \"VG\",\n" +
                "            \"VI\"\n" +
                "        ],\n" +
                "        \"7\":[\n" +
                "            \"RU\",\n" +
                "            \"KZ\"\n" +
                "        ],\n" +
                "        \"20\":[\n" +
                "            \"EG\"\n" +
                "        ],\n" +
                "        \"27\":[\n" +
                "            \"ZA\"\n" +
                "        ],\n" +
                "        \"30\":[\n" +
                "            \"GR\"\n" +
                "        ],\n" +
                "        \"31\":[\n" +
                "            \"NL\"\n" +
                "        ],\n" +
                "        \"32\":[\n" +
                "            \"BE\"\n" +
                "        ],\n" +
                "        \"33\":[\n" +
                "            \"FR\"\n" +
                "        ],\n" +
                "        \"34\":[\n" +
                "            \"ES\"\n" +
                "        ],\n" +
                "        \"36\":[\n" +
                "            \"HU\"\n" +
                "        ],\n" +
                "        \"39\":[\n" +
                "            \"IT\",\n" +
                "            \"VA\"\n" +
                "        ],\n" +
                "        \"40\":[\n" +
                "            \"RO\"\n" +
                "        ],\n" +
                "        \"41\":[\n" +
                "            \"CH\"\n" +
                "        ],\n" +
                "        \"43\":[\n" +
                "            \"AT\"\n" +
                "        ],\n" +
                "        \"44\":[\n" +
                "            \"GB\",\n" +
                "            \"GG\",\n" +
                "            \"IM\",\n" +
                "            \"JE\"\n" +
                "        ],\n" +
                "        \"45\":[\n" +
                "            \"DK\"\n" +
                "        ],\n" +
                "        \"46\":[\n" +
                "            \"SE\"\n" +
                "        ],\n" +
                "        \"47\":[\n" +
                "            \"NO\",\n" +
                "            \"SJ\"\n" +
                "        ],\n" +
                "        \"48\":[\n" +
                "            \"PL\"\n" +
                "        ],\n" +
                "        \"49\":[\n" +
                "            \"DE\"\n" +
                "        ],\n" +
                "        \"51\":[\n" +
                "            \"PE\"\n" +
                "        ],\n" +
                "        \"52\":[\n" +
                "            \"MX\"\n" +
                "        ],\n" +
                "        \"53\":[\n" +
                "            \"CU\"\n" +
                "        ],\n" +
                "        \"54\":[\n" +
                "            \"AR\"\n" +
                "        ],\n" +
                "        \"55\":[\n" +
                "            \"BR\"\n" +
                "        ],\n" +
                "        \"56\":[\n" +
                "            \"CL\"\n" +
                "        ],\n" +
                "        \"57\":[\n" +
                "            \"CO\"\n" +
                "        ],\n" +
                "        \"58\":[\n" +
                "            \"VE\"\n" +
                "        ],\n" +
                "        \"60\":[\n" +
                "            \"MY\"\n" +
                "        ],\n" +
                "        \"61\":[\n" +
                "            \"AU\",\n" +
                "            \"CC\",\n" +
                "            \"CX\"\n" +
                "        ],\n" +
                "        \"62\":[\n" +
                "            \"ID\"\n" +
                "        ],\n" +
                "        \"63\":[\n" +
                "            \"PH\"\n" +
                "        ],\n" +
                "        \"64\":[\n" +
                "            \"NZ\"\n" +
                "        ],\n" +
                "        \"65\":[\n" +
                "            \"SG\"\n" +
                "        ],\n" +
                "        \"66\":[\n" +
                "            \"TH\"\n" +
                "        ],\n" +
                "        \"81\":[\n" +
                "            \"JP\"\n" +
                "        ],\n" +
                "        \"82\":[\n" +
                "            \"KR\"\n" +
                "        ],\n" +
                "        \"84\":[\n" +
                "            \"VN\"\n" +
                "        ],\n" +
                "        \"86\":[\n" +
                "            \"CN\"\n" +
                "        ],\n" +
                "        \"90\":[\n" +
                "            \"TR\"\n" +
                "        ],\n" +
                "        \"91\":[\n" +
                "            \"IN\"\n" +
                "        ],\n" +
                "        \"92\":[\n" +
                "            \"PK\"\n" +
                "        ],\n" +
                "        \"93\":[\n" +
                "            \"AF\"\n" +
                "        ],\n" +
                "        \"94\":[\n" +
                "            \"LK\"\n" +
                "        ],\n" +
                "        \"95\":[\n" +
                "            \"MM\"\n" +
                "        ],\n" +
                "        \"98\":[\n" +
                "            \"IR\"\n" +
                "        ],\n" +
                "        \"211\":[\n" +
                "            \"SS\"\n" +
                "        ],\n" +
                "        \"212\":[\n" +
                "            \"MA\",\n" +
                "            \"EH\"\n" +
                "        ],\n" +
                "        \"213\":[\n" +
                "            \"DZ\"\n" +
                "        ],\n" +
                "        \"216\":[\n" +
                "            \"TN\"\n" +
                "        ],\n" +
                "        \"218\":[\n" +
                "            \"LY\"\n" +
                "        ],\n" +
                "        \"220\":[\n" +
                "            \"GM\"\n" +
                "        ],\n" +
                "        \"221\":[\n" +
                "            \"SN\"\n" +
                "        ],\n" +
                "        \"222\":[\n" +
                "            \"MR\"\n" +
                "        ],\n" +
                "        \"223\":[\n" +
                "            \"ML\"\n" +
                "        ],\n" +
                "        \"224\":[\n" +
                "            \"GN\"\n" +
                "        ],\n" +
                "        \"225\":[\n" +
                "            \"CI\"\n" +
                "        ],\n" +
                "        \"226\":[\n" +
                "            \"BF\"\n" +
                "        ],\n" +
                "        \"227\":[\n" +
                "            \"NE\"\n" +
                "        ],\n" +
                "        \"228\":[\n" +
                "            \"TG\"\n" +
                "        ],\n" +
                "        \"229\":[\n" +
                "            \"BJ\"\n" +
                "        ],\n" +
                "        \"230\":[\n" +
                "            \"MU\"\n" +
                "        ],\n" +
                "        \"231\":[\n" +
                "            \"LR\"\n" +
                "        ],\n" +
                "        \"232\":[\n" +
                "            \"SL\"\n" +
                "        ],\n" +
                "        \"233\":[\n" +
                "            \"GH\"\n" +
                "        ],\n" +
                "        \"234\":[\n" +
                "            \"NG\"\n" +
                "        ],\n" +
                "        \"235\":[\n" +
                "            \"TD\"\n" +
                "        ],\n" +
                "        \"236\":[\n" +
                "            \"CF\"\n" +
                "        ],\n" +
                "        \"237\":[\n" +
                "            \"CM\"\n" +
                "        ],\n" +
                "        \"238\":[\n" +
                "            \"CV\"\n" +
                "        ],\n" +
                "        \"239\":[\n" +
                "            \"ST\"\n" +
                "        ],\n" +
                "        \"240\":[\n" +
                "            \"GQ\"\n" +
                "        ],\n" +
                "        \"241\":[\n" +
                "            \"GA\"\n" +
                "        ],\n" +
                "        \"242\":[\n" +
                "            \"CG\"\n" +
                "        ],\n" +
                "        \"243\":[\n" +
                "            \"CD\"\n" +
                "        ],\n" +
                "        \"244\":[\n" +
                "            \"AO\"\n" +
                "        ],\n" +
                "        \"245\":[\n" +
                "            \"GW\"\n" +
                "        ],\n" +
                "        \"246\":[\n" +
                "            \"IO\"\n" +
                "        ],\n" +
                "        \"247\":[\n" +
                "            \"AC\"\n" +
                "        ],\n" +
                "        \"248\":[\n" +
                "            \"SC\"\n" +
                "        ],\n" +
                "        \"249\":[\n" +
                "            \"SD\"\n" +
                "        ],\n" +
                "        \"250\":[\n" +
                "            \"RW\"\n" +
                "        ],\n" +
                "        \"251\":[\n" +
                "            \"ET\"\n" +
                "        ],\n" +
                "        \"252\":[\n" +
                "            \"SO\"\n" +
                "        ],\n" +
                "        \"253\":[\n" +
                "            \"DJ\"\n" +
                "        ],\n" +
                "        \"254\":[\n" +
                "            \"KE\"\n" +
                "        ],\n" +
                "        \"255\":[\n" +
                "            \"TZ\"\n" +
                "        ],\n" +
                "        \"256\":[\n" +
                "            \"UG\"\n" +
                "        ],\n" +
                "        \"257\":[\n" +
                "            \"BI\"\n" +
                "        ],\n" +
                "        \"258\":[\n" +
                "            \"MZ\"\n" +
                "        ],\n" +
                "        \"260\":[\n" +
                "            \"ZM\"\n" +
                "        ],\n" +
                "        \"261\":[\n" +
                "            \"MG\"\n" +
                "        ],\n" +
                "        \"262\":[\n" +
                "            \"RE\",\n" +
                "            \"YT\"\n" +
                "        ],\n" +
                "        \"263\":[\n" +
                "            \"ZW\"\n" +
                "        ],\n" +
                "        \"264\":[\n" +
                "            \"NA\"\n" +
                "        ],\n" +
                "        \"265\":[\n" +
                "            \"MW\"\n" +
                "        ],\n" +
                "        \"266\":[\n" +
                "            \"LS\"\n" +
                "        ],\n" +
                "        \"267\":[\n" +
                "            \"BW\"\n" +
                "        ],\n" +
                "        \"268\":[\n" +
                "            \"SZ\"\n" +
                "        ],\n" +
                "        \"269\":[\n" +
                "            \"KM\"\n" +
                "        ],\n" +
                "        \"290\":[\n" +
                "            \"SH\",\n" +
                "            \"TA\"\n" +
                "        ],\n" +
                "        \"291\":[\n" +
                "            \"ER\"\n" +
                "        ],\n" +
                "        \"297\":[\n" +
                "            \"AW\"\n" +
                "        ],\n" +
                "        \"298\":[\n" +
                "            \"FO\"\n" +
                "        ],\n" +
                "        \"299\":[\n" +
                "            \"GL\"\n" +
                "        ],\n" +
                "        \"350\":[\n" +
                "            \"GI\"\n" +
                "        ],\n" +
                "        \"351\":[\n" +
                "            \"PT\"\n" +
                "        ],\n" +
                "        \"352\":[\n" +
                "            \"LU\"\n" +
                "        ],\n" +
                "        \"353\":[\n" +
                "            \"IE\"\n" +
                "        ],\n" +
                "        \"354\":[\n" +
                "            \"IS\"\n" +
                "        ],\n" +
                "        \"355\":[\n" +
                "            \"AL\"\n" +
                "        ],\n" +
                "        \"356\":[\n" +
                "            \"MT\"\n" +
                "        ],\n" +
                "        \"357\":[\n" +
                "            \"CY\"\n" +
                "        ],\n" +
                "        \"358\":[\n" +
                "            \"FI\",\n" +
                "            \"AX\"\n" +
                "        ],\n" +
                "        \"359\":[\n" +
                "            \"BG\"\n" +
                "        ],\n" +
                "        \"370\":[\n" +
                "            \"LT\"\n" +
                "        ],\n" +
                "        \"371\":[\n" +
                "            \"LV\"\n" +
                "        ],\n" +
                "        \"372\":[\n" +
                "            \"EE\"\n" +
                "        ],\n" +
                "        \"373\":[\n" +
                "            \"MD\"\n" +
                "        ],\n" +
                "        \"374\":[\n" +
                "            \"AM\"\n" +
                "        ],\n" +
                "        \"375\":[\n" +
                "            \"BY\"\n" +
                "        ],\n" +
                "        \"376\":[\n" +
                "            \"AD\"\n" +
                "        ],\n" +
                "        \"377\":[\n" +
                "            \"MC\"\n" +
                "        ],\n" +
                "        \"378\":[\n" +
                "            \"SM\"\n" +
                "        ],\n" +
                "        \"380\":[\n" +
                "            \"UA\"\n" +
                "        ],\n" +
                "        \"381\":[\n" +
                "            \"RS\"\n" +
                "        ],\n" +
                "        \"382\":[\n" +
                "            \"ME\"\n" +
                "        ],\n" +
                "        \"383\":[\n" +
                "            \"XK\"\n" +
                "        ],\n" +
                "        \"385\":[\n" +
                "            \"HR\"\n" +
                "        ],\n" +
                "        \"386\":[\n" +
                "            \"SI\"\n" +
                "        ],\n" +
                "        \"387\":[\n" +
                "            \"BA\"\n" +
                "        ],\n" +
                "        \"389\":[\n" +
                "            \"MK\"\n" +
                "        ],\n" +
                "        \"420\":[\n" +
                "            \"CZ\"\n" +
                "        ],\n" +
                "        \"421\":[\n" +
                "            \"SK\"\n" +
                "        ],\n" +
                "        \"423\":[\n" +
                "            \"LI\"\n" +
                "        ],\n" +
                "        \"500\":[\n" +
                "            \"FK\"\n" +
                "        ],\n" +
                "        \"501\":[\n" +
                "            \"BZ\"\n" +
                "        ],\n" +
                "        \"502\":[\n" +
                "            \"GT\"\n" +
                "        ],\n" +
                "        \"503\":[\n" +
                "            \"SV\"\n" +
                "        ],\n" +
                "        \"504\":[\n" +
                "            \"HN\"\n" +
                "        ],\n" +
                "        \"505\":[\n" +
                "            \"NI\"\n" +
                "        ],\n" +
                "        \"506\":[\n" +
                "            \"CR\"\n" +
                "        ],\n" +
                "        \"507\":[\n" +
                "            \"PA\"\n" +
                "        ],\n" +
                "        \"508\":[\n" +
                "            \"PM\"\n" +
                "        ],\n" +
                "        \"509\":[\n" +
                "            \"HT\"\n" +
                "        ],\n" +
                "        \"590\":[\n" +
                "            \"GP\",\n" +
                "            \"BL\",\n" +
                "            \"MF\"\n" +
                "        ],\n" +
                "        \"591\":[\n" +
                "            \"BO\"\n" +
                "        ],\n" +
                "        \"592\":[\n" +
                "            \"GY\"\n" +
                "        ],\n" +
                "        \"593\":[\n" +
                "            \"EC\"\n" +
                "        ],\n" +
                "        \"594\":[\n" +
                "            \"GF\"\n" +
                "        ],\n" +
                "        \"595\":[\n" +
                "            \"PY\"\n" +
                "        ],\n" +
                "        \"596\":[\n" +
                "            \"MQ\"\n" +
                "        ],\n" +
                "        \"597\":[\n" +
                "            \"SR\"\n" +
                "        ],\n" +
                "        \"598\":[\n" +
                "            \"UY\"\n" +
                "        ],\n" +
                "        \"599\":[\n" +
                "            \"CW\",\n" +
                "            \"BQ\"\n" +
                "        ],\n" +
                "        \"670\":[\n" +
                "            \"TL\"\n" +
                "        ],\n" +
                "        \"672\":[\n" +
                "            \"NF\"\n" +
                "        ],\n" +
                "        \"673\":[\n" +
                "            \"BN\"\n" +
                "        ],\n" +
                "        \"674\":[\n" +
                "            \"NR\"\n" +
                "        ],\n" +
                "        \"675\":[\n" +
                "            \"PG\"\n" +
                "        ],\n" +
                "        \"676\":[\n" +
                "            \"TO\"\n" +
                "        ],\n" +
                "        \"677\":[\n" +
                "            \"SB\"\n" +
                "        ],\n" +
                "        \"678\":[\n" +
                "            \"VU\"\n" +
                "        ],\n" +
                "        \"679\":[\n" +
                "            \"FJ\"\n" +
                "        ],\n" +
                "        \"680\":[\n" +
                "            \"PW\"\n" +
                "        ],\n" +
                "        \"681\":[\n" +
                "            \"WF\"\n" +
                "        ],\n" +
                "        \"682\":[\n" +
                "            \"CK\"\n" +
                "        ],\n" +
                "        \"683\":[\n" +
                "            \"NU\"\n" +
                "        ],\n" +
                "        \"685\":[\n" +
                "            \"WS\"\n" +
                "        ],\n" +
                "        \"686\":[\n" +
                "            \"KI\"\n" +
                "        ],\n" +
                "        \"687\":[\n" +
                "            \"NC\"\n" +
                "        ],\n" +
                "        \"688\":[\n" +
                "            \"TV\"\n" +
                "        ],\n" +
                "        \"689\":[\n" +
                "            \"PF\"\n" +
                "        ],\n" +
                "        \"690\":[\n" +
                "            \"TK\"\n" +
                "        ],\n" +
                "        \"691\":[\n" +
                "            \"FM\"\n" +
                "        ],\n" +
                "        \"692\":[\n" +
                "            \"MH\"\n" +
                "        ],\n" +
                "        \"850\":[\n" +
                "            \"KP\"\n" +
                "        ],\n" +
                "        \"852\":[\n" +
                "            \"HK\"\n" +
                "        ],\n" +
                "        \"853\":[\n" +
                "            \"MO\"\n" +
                "        ],\n" +
                "        \"855\":[\n" +
                "            \"KH\"\n" +
                "        ],\n" +
                "        \"856\":[\n" +
                "            \"LA\"\n" +
                "        ],\n" +
                "        \"880\":[\n" +
                "            \"BD\"\n" +
                "        ],\n" +
                "        \"886\":[\n" +
                "            \"TW\"\n" +
                "        ],\n" +
                "        \"960\":[\n" +
                "            \"MV\"\n" +
                "        ],\n" +
                "        \"961\":[\n" +
                "            \"LB\"\n" +
                "        ],\n" +
                "        \"962\":[\n" +
                "            \"JO\"\n" +
                "        ],\n" +
                "        \"963\":[\n" +
                "            \"SY\"\n" +
                "        ],\n" +
                "        \"964\":[\n" +
                "            \"IQ\"\n" +
                "        ],\n" +
                "        \"965\":[\n" +
                "            \"KW\"\n" +
                "        ],\n" +
                "        \"966\":[\n" +
                "            \"SA\"\n" +
                "        ],\n" +
                "        \"967\":[\n" +
                "            \"YE\"\n" +
                "        ],\n" +
                "        \"968\":[\n" +
                "            \"OM\"\n" +
                "        ],\n" +
                "        \"970\":[\n" +
                "            \"PS\"\n" +
                "        ],\n" +
                "        \"971\":[\n" +
                "            \"AE\"\n" +
                "        ],\n" +
                "        \"972\":[\n" +
                "            \"IL\"\n" +
                "        ],\n" +
                "        \"973\":[\n" +
                "            \"BH\"\n" +
                "        ],\n" +
                "        \"974\":[\n" +
                "            \"QA\"\n" +
                "        ],\n" +
                "        \"975\":[\n" +
                "            \"BT\"\n" +
                "        ],\n" +
                "        \"976\":[\n" +
                "            \"MN\"\n" +
                "        ],\n" +
                "        \"977\":[\n" +
                "            \"NP\"\n" +
                "        ],\n" +
                "        \"992\":[\n" +
                "            \"TJ\"\n" +
                "        ],\n" +
                "        \"993\":[\n" +
                "            \"TM\"\n" +
                "        ],\n" +
                "        \"994\":[\n" +
                "            \"AZ\"\n" +
                "        ],\n" +
                "        \"995\":[\n" +
                "            \"GE\"\n" +
                "        ],\n" +
                "        \"996\":[\n" +
                "            \"KG\"\n" +
                "        ],\n" +
                "        \"998\":[\n" +
                "            \"UZ\"\n" +
                "        ]\n" +
                "    }", HashMap.class);
        // Only the first region is kept, so a shared code such as "+1" shows a single region in
        // the picker.
        for (Map.Entry<String, List<String>> entry : mCodeMap.entrySet()) {
            countryCodeMap.put("+" + entry.getKey(), entry.getValue().get(0));
        }
        // Snapshot of the pairs, which is then sorted in place by region code.
        codeEntries = new ArrayList<>(countryCodeMap.entrySet());
        Collections.sort(codeEntries, (o1, o2) -> o1.getValue().compareTo(o2.getValue()));
        // The map is emptied and refilled with the same pairs; lookups by code give the same
        // results, and codeEntries keeps its sorted entries.
        countryCodeMap.clear();
        for (Map.Entry<String, String> entry : codeEntries) {
            countryCodeMap.put(entry.getKey(), entry.getValue());
        }

    }

    /**
     * Sets the dialog background and colours the title. A win, or any state while
     * noWinAwardTitleColor is empty, gets a two-colour gradient from startColor to endColor;
     * otherwise a non-win gets that flat colour. It reads isAwarded, so setData must run first.
     */
    public void initTitleTextView(int dialogBgResId, String startColor, String endColor, int orientation) {
        binding.dialogBg.setBackgroundResource(dialogBgResId);
        if (isAwarded || StringUtils.isEmpty(noWinAwardTitleColor)) {
            binding.titleLotteryStatus.setGradientColorPair(new Pair<>(Color.parseColor(startColor), Color.parseColor(endColor)), orientation);
        } else {
            binding.titleLotteryStatus.setTextColor(Color.parseColor(noWinAwardTitleColor));
        }

    }

    /**
     * Multi-stop variant: colours and positions are matched by index, e.g. the lotteryBox theme
     * passes three colours at 0, 0.45 and 0.8. The same win/non-win rule applies as in the
     * two-colour form.
     */
    public void initTitleTextView(int dialogBgResId, int[] colors, float[] positions, int orientation) {
        binding.dialogBg.setBackgroundResource(dialogBgResId);
        if (isAwarded || StringUtils.isEmpty(noWinAwardTitleColor)) {
            binding.titleLotteryStatus.setGradientColorPair(colors, positions, orientation);
        } else {
            binding.titleLotteryStatus.setTextColor(Color.parseColor(noWinAwardTitleColor));
        }

    }

    /**
     * Plain substring test: true when fillInfoType contains param, and false for a null type. A
     * type string "1,3" therefore requires address and name.
     */
    public boolean isForceFill(String fillInfoType, String param) {
        return fillInfoType != null && fillInfoType.contains(param);
    }


    /**
     * Shows the edit form with only the required fields, each prefilled and watched so the confirm
     * button's state follows every edit, then wires submit. Prefill comes from the stored result,
     * except after a theme switch, when the current text is kept so the switch doesn't lose
     * typing.
     */
    public void modifyInfo() {
        binding.llInfoEdittext.setVisibility(View.VISIBLE);
        binding.checkLotteryMembersBtn.setVisibility(View.GONE);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Re-checks submit state after each change in any watched field.
            @Override
            public void afterTextChanged(Editable editable) {
                setConfirmButtonStatus();
            }
        };

        if (needAddress) {
            binding.addressEdittext.addTextChangedListener(textWatcher);
            binding.addressEditContainer.setVisibility(View.VISIBLE);
            // The watcher is added before setText, so the prefill itself triggers
            // setConfirmButtonStatus and the button starts in the matching state.
            binding.addressEdittext.setText(isChangeTheme ? binding.addressEdittext.getText().toString() :
                    awardResultInfo.getAwardAddress());
        } else {
            binding.addressEditContainer.setVisibility(View.GONE);
        }
        if (needMobile) {
            binding.mobileEdittext.addTextChangedListener(textWatcher);
            binding.mobileEditContainer.setVisibility(View.VISIBLE);
            // Splits the stored phone into code and number for the two widgets.
            String[] codeNums = getCodeAndNumber(awardResultInfo.getAwardTel());
            // After a theme switch, a non-empty shown code keeps the current code and number as
            // they are.
            if (isChangeTheme && !StringUtils.isEmpty(binding.areaCodeTv.getText().toString())) {
                binding.areaCodeTv.setText(binding.areaCodeTv.getText().toString());
                binding.mobileEdittext.setText(binding.mobileEdittext.getText().toString());
            } else {
                // With no matching code, "+86" is shown and the whole stored phone goes in the
                // number field; stored "12345" gives "+86" and "12345".
                binding.areaCodeTv.setText(StringUtils.isEmpty(codeNums[0]) ? "+86" : codeNums[0]);
                binding.mobileEdittext.setText(StringUtils.isEmpty(codeNums[1]) ? awardResultInfo.getAwardTel() : codeNums[1]);
            }
        } else {
            binding.mobileEditContainer.setVisibility(View.GONE);
        }
        if (needName) {
            binding.recipientEdittext.addTextChangedListener(textWatcher);
            binding.recipientEditContainer.setVisibility(View.VISIBLE);
            binding.recipientEdittext.setText(isChangeTheme ? binding.recipientEdittext.getText().toString() :
                    awardResultInfo.getReceiverName());
        } else {
            binding.recipientEditContainer.setVisibility(View.GONE);
        }

        binding.confirmBtn.setVisibility(View.VISIBLE);
        binding.confirmBtn.setText(properties.getProperty("submit_win_award_info"));
        binding.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sent phone is the area code plus the number with no separator, so "+44" and
                // "7700" give "+447700", which getCodeAndNumber splits back on the next open; an
                // empty number sends "" with no code.
                String phoneNumber = binding.mobileEdittext.getText().toString().trim();
                String phone = StringUtils.isEmpty(phoneNumber) ? "" :
                        binding.areaCodeTv.getText() + phoneNumber;
                String address = binding.addressEdittext.getText().toString().trim();
                String name = binding.recipientEdittext.getText().toString().trim();
                // The click does nothing unless every required field passes; the same check also
                // drives the button's clickable flag.
                if (!checkSubmit()) {
                    return;
                }
                // Moves focus to the root before hiding the keyboard so no field keeps focus while
                // the request runs.
                binding.getRoot().requestFocus();
                KeyboardUtils.hideSoftInput(getWindow());
                // Sends the activity id, award id and all three values; fields that aren't
                // required still send their current trimmed text, which may be empty.
                serviceApi.updateAwardWinnerMsg(serviceApi.getActivityId(), award.getId(), phone,
                        address, name, new ServiceApi.ResultCallback<Boolean>() {
                            @Override
                            public void onFailed(int responseCode, String errorMsg) {
                                Log.i("TAG", "onFailed: " + responseCode);
                                // Response code 100005 shows the fill-phone-number message and any
                                // other failure shows the network message; the dialog stays open
                                // so the user can retry.
                                ToastUtil.displayToast(responseCode == 100005 ?
                                        properties.getProperty("fill_phone_number")
                                        : properties.getProperty("net_abnormal"));
                            }

                            @Override
                            public void onSuccess(Boolean success) {
                                ToastUtil.displayToast(properties.getProperty("winning_info_completed"));
                                // This calls dismiss() directly, not dismissDialog(); AwardManager's
                                // dismiss listener shows the next queued result.
                                LotteryResultDialogV2.this.dismiss();
                            }
                        });

            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Only the default themes follow light mode, so only they restyle; isChangeTheme is set first
     * so the repeated initView and modifyInfo keep what the user typed.
     */
    @Override
    public void onLightModeChanged(boolean lightMode) {
        super.onLightModeChanged(lightMode);
        if (isDefaultTheme) {
            isChangeTheme = true;
            upDateStyle();
            initView();
        }

    }

    /**
     * Outlined style: text and a 1dp border in the given colour over a fully transparent fill.
     */
    public void setCheckLotteryMembersColor(String colorString) {
        binding.checkLotteryMembersBtn.setTextColor(Color.parseColor(colorString));
        binding.checkLotteryMembersBtn.setBackGroundColor(Color.parseColor("#00FFFFFF"));
        binding.checkLotteryMembersBtn.setBorderColor(SizeUtils.dp2px(1), Color.parseColor(colorString));
    }

    /**
     * Stores the colours only; setConfirmButtonStatus and the ticket case apply them while the
     * drawable fields are -1.
     */
    public void setConfirmBtnBackgroundColor(String clickableBgColor, String noClickableBgColor) {
        this.clickableBgColor = clickableBgColor;
        this.noClickableBgColor = noClickableBgColor;
    }

    /**
     * Once set to anything other than -1, drawables take priority over the colour strings.
     */
    public void setConfirmBtnBackgroundDrawable(int clickableBgDrawable, int noClickableBgDrawable) {
        this.clickableBgDrawable = clickableBgDrawable;
        this.noClickableBgDrawable = noClickableBgDrawable;
    }

    /**
     * Mirrors checkSubmit onto the confirm button: clickable with the enabled background when all
     * required fields pass, otherwise unclickable with the disabled one. Each state uses its
     * drawable unless that is -1, and then its parsed colour string.
     */
    public void setConfirmButtonStatus() {
        if (checkSubmit()) {
            binding.confirmBtn.setClickable(true);
            if (clickableBgDrawable == -1) {
                binding.confirmBtn.setBackGroundColor(Color.parseColor(clickableBgColor));
            } else {
                binding.confirmBtn.setBackgroundResource(clickableBgDrawable);
            }
        } else {
            binding.confirmBtn.setClickable(false);
            if (noClickableBgDrawable == -1) {
                binding.confirmBtn.setBackGroundColor(Color.parseColor(noClickableBgColor));
            } else {
                binding.confirmBtn.setBackgroundResource(noClickableBgDrawable);
            }
        }
    }

    public void setDialogTopBackground(int resId) {
        binding.dialogTopImage.setBackgroundResource(resId);
    }

    /**
     * Fills the read-only summary from the stored result, showing only the required fields; the
     * divider appears only when both name and mobile are shown.
     */
    public void setInfoShow() {
        if (needName) {
            binding.nameTextview.setVisibility(View.VISIBLE);
            binding.nameTextview.setText(awardResultInfo.getReceiverName());
        } else {
            binding.nameTextview.setVisibility(View.GONE);
        }
        if (needAddress) {
            binding.addressTextview.setVisibility(View.VISIBLE);
            binding.addressTextview.setText(awardResultInfo.getAwardAddress());
        } else {
            binding.addressTextview.setVisibility(View.GONE);
        }
        if (needMobile) {
            binding.mobileTextview.setVisibility(View.VISIBLE);
            binding.mobileTextview.setText(awardResultInfo.getAwardTel());
        } else {
            binding.mobileTextview.setVisibility(View.GONE);
        }
        if (needName && needMobile) {
            binding.viewSplit.setVisibility(View.VISIBLE);
        } else {
            binding.viewSplit.setVisibility(View.GONE);
        }
    }

    /**
     * Applies one colour set to all three edit rows (background, tip icon, label, hint and typed
     * text); the area code and the notification share the text colour.
     */
    public void setModifyInfoStyle(String bgColor, int resIcon, String titleColor, String hintColor, String textColor) {
        binding.recipientEdittextBg.setBackGroundColor(Color.parseColor(bgColor));
        binding.mobileEdittextBg.setBackGroundColor(Color.parseColor(bgColor));
        binding.addressEdittextBg.setBackGroundColor(Color.parseColor(bgColor));
        binding.recipientFillIcon.setImageResource(resIcon);
        binding.mobileFillIcon.setImageResource(resIcon);
        binding.addressFillIcon.setImageResource(resIcon);
        binding.recipientTv.setTextColor(Color.parseColor(titleColor));
        binding.mobileTv.setTextColor(Color.parseColor(titleColor));
        binding.addressTv.setTextColor(Color.parseColor(titleColor));
        binding.recipientEdittext.setHintTextColor(Color.parseColor(hintColor));
        binding.mobileEdittext.setHintTextColor(Color.parseColor(hintColor));
        binding.addressEdittext.setHintTextColor(Color.parseColor(hintColor));
        binding.recipientEdittext.setTextColor(Color.parseColor(textColor));
        binding.mobileEdittext.setTextColor(Color.parseColor(textColor));
        binding.addressEdittext.setTextColor(Color.parseColor(textColor));
        binding.areaCodeTv.setTextColor(Color.parseColor(textColor));
        binding.awardNotification.setTextColor(Color.parseColor(textColor));
    }

    public void setShowInfoBg(int resourceId) {
        binding.llInfoText.setBackgroundResource(resourceId);
    }

    /**
     * The colour version also rounds the summary box with an 8dp radius; the resource version
     * doesn't.
     */
    public void setShowInfoBg(String colorString) {
        binding.llInfoText.setBackGroundColor(Color.parseColor(colorString));
        binding.llInfoText.setRadius(SizeUtils.dp2px(8));
    }

    /**
     * Colours the summary: title, the three info texts, the divider and the modify link.
     */
    public void setShowInfoStyle(String title, String infoColor, String viewSplitColor, String modifyTextColor) {
        binding.addressInfoTv.setTextColor(Color.parseColor(title));
        binding.nameTextview.setTextColor(Color.parseColor(infoColor));
        binding.mobileTextview.setTextColor(Color.parseColor(infoColor));
        binding.addressTextview.setTextColor(Color.parseColor(infoColor));
        binding.viewSplit.setBackgroundColor(Color.parseColor(viewSplitColor));
        binding.modifyTv.setTextColor(Color.parseColor(modifyTextColor));
    }

    /**
     * Notice plus members button, used for prizes that need no form.
     */
    public void showCustom() {
        binding.awardNotification.setVisibility(View.VISIBLE);
        binding.checkLotteryMembersBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Picks colours and backgrounds from the award theme string. noAnimation and bigTurntable
     * share a blue style with dark and light variants and use colour-based buttons; slotMachine
     * and lotteryBox use fixed warm or purple styles with drawable buttons. Any other theme string
     * changes nothing here.
     */
    public void upDateStyle() {
        if ("noAnimation".equals(award.getAwardContext().getAwardThemeUrl()) || "bigTurntable".equals(award.getAwardContext().getAwardThemeUrl())) {
            isDefaultTheme = true;
            setCheckLotteryMembersColor("#1664FF");
            setConfirmBtnBackgroundColor("#1664FF", "#4D1664FF");
            // Only this branch reads the light/dark setting, which is why onLightModeChanged
            // restyles only for these two themes.
            if (!roomServer.getUiConfigManager().getUiConfigModel().isLightTheme()) {
                initTitleTextView(R.drawable.tvu_award_dialog_bg_black_corner, "#1664FF", "#9ABCFF", 2);
                setDialogTopBackground(R.drawable.tvu_svg_award_dialog_title_black_bg);
                setShowInfoBg("#2A2A35");
                setModifyInfoStyle("#2A2A35", R.drawable.tvu_svg_fill_tip_icon_blue, "#FFFFFF", "#C7CCD6", "#FFFFFF");
                setShowInfoStyle("#FFFFFF", "#C7CCD6", "#FFFFFF", "#C7CCD6");
            } else {
                initTitleTextView(R.drawable.tvu_ad_container_gradient_corners_bg, "#1664FF", "#9ABCFF", 2);
                setDialogTopBackground(R.drawable.tvu_svg_award_dialog_title_bg);
                setShowInfoBg("#F0FCFF");
                setModifyInfoStyle("#FFFFFF", R.drawable.tvu_svg_fill_tip_icon_blue, "#0C0D0E", "#737A87", "#0C0D0E");
                setShowInfoStyle("#0C0D0E", "#737A87", "#C7CCD6", "#C7CCD6");
            }

        } else if ("slotMachine".equals(award.getAwardContext().getAwardThemeUrl())) {
            initTitleTextView(R.drawable.tvu_award_dialog_bg_warm_corner, "#FF5420", "#B2FF5526", 2);
            setShowInfoBg("#FFFCF9");
            setModifyInfoStyle("#FFFFFF", R.drawable.tvu_svg_fill_tip_icon_wram, "#0C0D0E", "#737A87", "#0C0D0E");
            setShowInfoStyle("#0C0D0E", "#737A87", "#C7CCD6", "#737A87");
            setCheckLotteryMembersColor("#FF4D00");
            setConfirmBtnBackgroundDrawable(R.drawable.tvu_shape_award_btn_confirm_warm, R.drawable.tvu_shape_award_btn_confirm_warm_non);
        } else if ("lotteryBox".equals(award.getAwardContext().getAwardThemeUrl())) {
            // Set before initTitleTextView, so a non-win title in this theme gets the flat
            // translucent white instead of the gradient.
            noWinAwardTitleColor = "#CCFFFFFF";
            initTitleTextView(R.drawable.tvu_award_dialog_bg_purple_corner, new int[]{Color.parseColor("#A965FF"),
                    Color.parseColor("#FF19A3"), Color.parseColor("#FFA551")
            }, new float[]{0.0f, 0.45f, 0.8f}, 1);
            setShowInfoBg(R.drawable.tvu_bg_mult_award_task_pruple);
            setModifyInfoStyle("#1FFFFFFF", R.drawable.tvu_svg_fill_tip_icon_purple, "#D2D3D3", "#ccFFFFFF", "#FFFFFF");
            setShowInfoStyle("#FFFFFF", "#ccFFFFFF", "#FFFFFF", "#737A87");
            setCheckLotteryMembersColor("#FF6DC8");
            setConfirmBtnBackgroundDrawable(R.drawable.tvu_shape_award_btn_confirm_purple, R.drawable.tvu_shape_award_btn_confirm_purple_non);
        }
    }
}
