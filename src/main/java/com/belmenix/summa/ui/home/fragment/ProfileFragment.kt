/*
 * Drives the signed-in user's profile screen. Taps on the header, wallet, relation, settings, VIP,
 * ads and support rows open their activities or dialogs, and the views are filled from the
 * application's cached user. onResume redraws from that cache, asks the application to refresh
 * user info, checks the ads flag again and fetches wallet accounts. The event handlers redraw or
 * refresh when profile, VIP or picture events arrive. The balance and earnings fields are shared
 * between the wallet request and updateWallet, and the no-disturb switch is driven by a confirm
 * dialog, a server update and the cached flag.
 */
package com.belmenix.summa.ui.home.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.belmenix.base.ui.view.IosSwitchView
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.base.SummaBindingFragment
import com.belmenix.summa.data.DisturbResp
import com.belmenix.summa.data.UserAccount
import com.belmenix.summa.data.UserAccountList
import com.belmenix.summa.data.event.SummaEventGetVipRecharge
import com.belmenix.summa.data.event.SummaEventProfileUserInfoChanged
import com.belmenix.summa.data.event.SummaEventUserPicsUpdate
import com.belmenix.summa.databinding.SummaLayoutFragmentProfileBinding
import com.belmenix.summa.ui.ads.SummaAdsVideoActivity
import com.belmenix.summa.ui.profile.SummaBalanceActivity
import com.belmenix.summa.ui.profile.SummaEarningsActivity
import com.belmenix.summa.ui.profile.SummaEditProfileActivity
import com.belmenix.summa.ui.profile.SummaGetVipActivity
import com.belmenix.summa.ui.profile.SummaSettingActivity
import com.belmenix.summa.ui.profile.SummaUserRelationActivity
import com.belmenix.summa.ui.profile.dialog.CustomServiceDialog

import net.aihelp.config.ConversationConfig
import net.aihelp.config.UserConfig
import net.aihelp.config.enums.ConversationIntent
import net.aihelp.init.AIHelpSupport

import org.greenrobot.eventbus.ThreadMode

import observer.HttpObserver
import image.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.Subscribe as EventSubscription
import util.DrawableUtils
import io.reactivex.schedulers.Schedulers as IoSchedulers
import statusbar.StatusBarHelper
import dialog.AuthErrorDialog

class ProfileFragment : SummaBindingFragment<SummaLayoutFragmentProfileBinding>() {

    private var chooseFAQ: CustomServiceDialog? = null
    /**
     * A new dialog replaces this one each time the switch is turned on, and its confirm and cancel
     * listeners read this field back to close it.
     */
    var disturbDialog: AuthErrorDialog? = null
    /**
     * Set from the wallet response. While it is null, the balance shown and passed to the balance
     * screen comes from the cached user.
     */
    var balance: UserAccount? = null
    /**
     * The earnings account from the same response. While it is null, the earnings count shows an
     * empty string.
     */
    var earnings: UserAccount? = null
    private var visitorCount = 0

    override fun initFragmentLayout() {
        // The avatar and the edit button both open profile editing, and nothing happens when
        // activity is null.
        binding.headView.setOnClickListener {
            activity?.let { it1 -> SummaEditProfileActivity.start(it1) }
        }
        binding.editView.setOnClickListener {
            activity?.let { it1 -> SummaEditProfileActivity.start(it1) }
        }
        binding.settingLayout.setOnClickListener {
            val intent = Intent(context, SummaSettingActivity::class.java)
            context?.startActivity(intent)
        }
        binding.whatsappLayout.setOnClickListener {
            showFAQDialog()
        }
        binding.vipLayout.setOnClickListener {
            SummaApplication.getInstance().trackEvent("click_on_me_vip", 1)
            SummaGetVipActivity.start(context)
        }
        binding.balanceLayout.setOnClickListener {
            SummaApplication.getInstance().trackEvent("click_on_me_coins", 1)
            // Passes the same amount that updateWallet shows, so the balance screen opens with the
            // figure the row displayed.
            context?.let { context ->
                SummaBalanceActivity.start(
                    context, (if (balance == null) SummaApplication.getInstance().getUser2().getBalance()
                    else balance?.amount) ?: 0f
                )
            }
        }
        binding.earningsLayout.setOnClickListener {
            context?.let { SummaEarningsActivity.start(it) }
        }
        binding.followingLayout.setOnClickListener { openRelations(SummaUserRelationActivity.SOURCE_TYPE_FOLLOWERS) }
        binding.followersLayout.setOnClickListener { openRelations(SummaUserRelationActivity.SOURCE_TYPE_FANS) }
        binding.visitorsLayout.setOnClickListener { openRelations(SummaUserRelationActivity.SOURCE_TYPE_VISITOR) }
        // Switching on only opens a confirmation dialog, and the server call waits for its
        // confirm. Switching off sends 0 at once.
        binding.disturbSwitch.setOnStateChangedListener(object :
            IosSwitchView.OnStateChangedListener {
            override fun onSwitchOn(iosSwitchView: IosSwitchView?) {
                SummaApplication.getInstance().trackEvent("click_on_disturb_switch", 1)
                SummaApplication.getInstance().trackEvent("click_on_disturb_switch_on", 1)
                showDisturbDialog()
            }

            override fun onSwitchOff(iosSwitchView: IosSwitchView?) {
                SummaApplication.getInstance().trackEvent("click_on_disturb_switch", 1)
                SummaApplication.getInstance().trackEvent("click_on_disturb_switch_off", 1)
                handleDisturb(0)
            }
        })
        // The ads row is shown only when the config's adsAwardShow flag is exactly true, so a
        // missing config or missing extensions hides it. refreshAdsUI repeats this check on every
        // resume.
        if (SummaApplication.getApp().getConfigRsp()?.extensions?.adsAwardShow == true) {
            binding.adsLayout.visibility = View.VISIBLE
        } else {
            binding.adsLayout.visibility = View.GONE
        }
        binding.adsLayout.setOnClickListener {
            SummaAdsVideoActivity.start(requireActivity())
        }

        binding.adsLayout.setOnClickListener {
            SummaAdsVideoActivity.start(requireActivity())
        }
    }

    /** The signed-in user's following, followers or visitors. */
    private fun openRelations(sourceType: Int) {
        // The application's uid is passed, so the list opened belongs to the signed-in user.
        context?.let { SummaUserRelationActivity.start(it, SummaApplication.getInstance().uid, sourceType) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Status bar handling is applied to the root view after the host activity is created.
        StatusBarHelper.applyTo(context, binding.rootView)
    }

    @EventSubscription(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventProfileUserInfoChanged?) {
        // A null event is ignored. Otherwise the views are redrawn from the cached user.
        if (event == null) {
            return
        }
        updateUser()
    }

    override fun onResume() {
        super.onResume()
        // The views are drawn from the cache at once. Then the app is asked to refresh user info,
        // the ads flag is checked again and the wallet accounts are fetched, and the reply to that
        // fetch calls updateWallet again.
        updateUser()
        SummaApplication.getApp().refreshUserInfo()
        refreshAdsUI()
        requestAccount()
    }

    @EventSubscription(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventUserPicsUpdate?) {
        // Only asks the application to refresh user info. No views are redrawn here.
        SummaApplication.getApp().refreshUserInfo()
    }

    fun showAIHelpSection() {
        // Opens the AIHelp conversation in bot-support mode, with the human-support button always
        // shown on the bot page. It then passes the uid as a string and the nick name as the
        // AIHelp user.
        val conversationConfig = ConversationConfig.Builder()
            .setConversationIntent(ConversationIntent.BOT_SUPPORT)
            .setAlwaysShowHumanSupportButtonInBotPage(true)
            .build()
        AIHelpSupport.showConversation(conversationConfig)
        // update user information
        val userConfig = UserConfig.Builder()
            .setUserId(SummaApplication.getInstance().getUid().toString())
            .setUserName(SummaApplication.getInstance().getUser2().nick_name)
            .build()
        AIHelpSupport.updateUserInfo(userConfig)
    }

    fun updateUser() {
        // Redraws the header, the VIP state and the no-disturb switch from the cached user, then
        // the wallet counts. It runs on resume, on profile and VIP events, and after a successful
        // no-disturb update.
        var user = SummaApplication.getInstance().getUser2()
        // The avatar is requested at 80dp square, converted to pixels.
        ImageLoader.loadImage(
            user.avatar_url,
            binding.headView,
            dp2px(80f),
            dp2px(80f)
        )
        binding.name.text = user.nick_name
        binding.ucodeView.text = getString(
            R.string.summa_string_ucode_str,
            user.getUcode()
        )
        // VIP users see their expiry date formatted by CommonUtils. Other users see the open-VIP
        // prompt in the same text view.
        if (user.isVip) {
            binding.vipView.visibility = View.VISIBLE
            binding.vipExpiredText.text =
                getString(
                    R.string.summa_string_vip_expired,
                    CommonUtils.formatDate(user.vipExpireTime)
                )
        } else {
            binding.vipView.visibility = View.GONE
            binding.vipExpiredText.text = getString(R.string.summa_string_open_vip)
        }
        binding.vipView.visibility = if (user.isVip) View.VISIBLE else View.GONE
        // handleDisturb relies on this line to show the stored flag after a successful update.
        binding.disturbSwitch.setOpened(user.isNoDisturb)
        updateWallet()
    }

    private fun updateWallet() {
        // The balance account from the server list takes precedence over the cached user balance.
        // A null amount falls back to 0f. Earnings show only once their account has arrived.
        val wallet = (if (balance == null) SummaApplication.getInstance().getUser2().getBalance()
        else balance?.amount) ?: 0f
        // Amounts above 99999 show the fixed text 10W+. For example, 100000f gives 10W+, while
        // 99999f is formatted by formatAmount.
        binding.balanceCount.text =
            if (wallet > 99999) "10W+" else DrawableUtils.formatAmount(wallet)
        binding.earningsCount.text = earnings?.formatAmount ?: ""
    }

    private fun requestAccount() {
        // The accounts are fetched on the io scheduler and delivered on the main thread, so the
        // callback can touch views. The subscription is handed to addDisposableObserve.
        val disposable =
            SummaApplication.getInstance().userApi.walletAccounts
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(IoSchedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<UserAccountList>>() {

                    override fun onSuccess(rsp: CommonRsp<UserAccountList>) {
                        // A non-zero code, or null data or a null account list, leaves balance and
                        // earnings as they were. If one type is absent from the list, its field
                        // becomes null, and the balance then falls back to the cached user value.
                        if (rsp.code == 0) {
                            rsp.data?.accounts?.let {
                                // Type 1 is taken as the balance account and type 3 as earnings.
                                balance = it.firstOrNull { account -> account.type == UserAccount.TYPE_BALANCE }
                                earnings = it.firstOrNull { account -> account.type == UserAccount.TYPE_EARNINGS }
                                updateWallet()
                            }
                        }
                    }
                })
        addDisposableObserve(disposable)
    }

    private fun showDisturbDialog() {
        // A new dialog is built each time the switch is turned on. Cancelling turns the switch
        // back off with no server call. Confirming closes the dialog and sends 1.
        disturbDialog = AuthErrorDialog(activity)
        disturbDialog?.setMessage(getString(R.string.summa_string_disturb_mode_desc))
        disturbDialog?.setConfirmText(getString(R.string.summa_string_ok))
        disturbDialog?.setOnConfirmListener {
            disturbDialog?.closeDialog()
            handleDisturb(1)
        }
        disturbDialog?.setOnCancelClickListener {
            binding.disturbSwitch.setOpened(false)
            disturbDialog?.closeDialog()
        }
        disturbDialog?.show()
    }

    private fun handleDisturb(disturb: Int) {
        // The switch moves to the requested state before the server replies. On success the stored
        // no-disturb flag is updated, and at the end the switch is redrawn from the stored flag.
        binding.disturbSwitch.setOpened(disturb == 1)
        val disposable =
            SummaApplication.getInstance().userApi
                .updateNoDisturb(disturb)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(IoSchedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<DisturbResp>>() {
                    override fun onSuccess(rsp: CommonRsp<DisturbResp>) {
                        // Only a zero code with non-null data writes the requested value into the
                        // cached user. Otherwise the cached flag keeps its old value, and onEnd
                        // redraws the switch from that old value.
                        if (rsp.code == 0 && rsp.data != null) {
                            SummaApplication.getInstance().user2.setNoDisturb(disturb)
                            updateUser()
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        binding.disturbSwitch.setOpened(SummaApplication.getInstance().getUser2().isNoDisturb)
                    }
                })
        addDisposableObserve(disposable)
    }

    @EventSubscription(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventGetVipRecharge?) {
        if (event == null) {
            return
        }
        updateUser()
    }

    private fun showFAQDialog() {
        // Any earlier chooser is dismissed and dropped before the new one takes its place. Each
        // action cancels the dialog before it opens its target.
        chooseFAQ?.dismiss()
        chooseFAQ = null
        val dialog = CustomServiceDialog(context)
        chooseFAQ = dialog
        dialog.setOnCancelAction {
            dialog.cancel()
        }
        dialog.setOnWhatsAppAction {
            dialog.cancel()
            showWhatsApp()
        }
        dialog.setOnAiHelpAction {
            dialog.cancel()
            showAIHelpSection()
        }
        dialog.show()
    }

    fun showWhatsApp() {
        // Builds a prefilled message with the app name, version, ucode, nick name, VIP flag,
        // device brand and language. The message is URL-encoded as the text parameter of the link.
        val sb = StringBuilder()
        val info = SummaApplication.getApp().buildClientInfo()
        val user = SummaApplication.getApp().getUser2()
        sb.append(getString(R.string.app_name)).append(" Version:${info.version} ")
            .append("ID:${user.ucode}  ")
            .append("NAME:${user.nick_name}  ")
            .append("VIP:${user.isVip}  ")
            .append("Brand:${info.brand}  ").append("Lang:${info.lang}  ")
        // When the configured contact number is null or empty, a fixed fallback number is used in
        // the link.
        val number = SummaApplication.getApp().getConfigRsp()?.extensions?.contact_number
        val uri =
            Uri.parse("https://api.whatsapp.com/send?phone=" + (if (TextUtils.isEmpty(number)) "15550100100" else number) + "&text=" + Uri.encode(sb.toString()))
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun refreshAdsUI() {
        // Applies the same rule as initFragmentLayout on each resume, so a config that arrives
        // later can show or hide the ads row.
        val rsp = SummaApplication.getApp().getConfigRsp()
        if (rsp?.extensions?.adsAwardShow == true) {
            binding.adsLayout.visibility = View.VISIBLE
        } else {
            binding.adsLayout.visibility = View.GONE
        }
    }
}
