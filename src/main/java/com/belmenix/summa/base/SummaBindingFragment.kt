/*
 * Base fragment that builds its view from a ViewBinding class found by reflection, stays
 * registered with the application event bus from onCreate to onDestroy, tracks whether it is
 * resumed, and manages one reusable empty-state view. onCreateView runs onBeforeCreateView,
 * inflates the binding, stores its root as contentView and then calls the subclass's
 * initFragmentLayout, so subclasses can use binding there. The empty view is created on its first
 * show and moved to whichever container a later call passes in.
 */
package com.belmenix.summa.base

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.belmenix.base.BaseApplication
import com.belmenix.base.ui.BaseFragment
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.view.CommonEmptyView
import com.belmenix.summa.data.event.SummaEventAppOverdueSession
import org.greenrobot.eventbus.Subscribe as EventSubscription
import org.greenrobot.eventbus.ThreadMode
import util.DensityUtil
import utils.ToastUtils
import java.lang.reflect.ParameterizedType

abstract class SummaBindingFragment<VB : ViewBinding> : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter throws
     * IllegalStateException while it is null, so binding must not be read before onCreateView or
     * after onDestroy.
     */
    private var _binding: VB? = null
    private var commonEmptyView: CommonEmptyView? = null
    /**
     * True between onResume and onPause, unless a subclass changes it through setFrontFragment.
     */
    private var isFrontFragment = false
    val binding: VB
        get() = _binding
            ?: throw IllegalStateException("error $TAG getBinding is null")

    protected open fun getCCActivity(): SummaActivity {
        return requireActivity() as SummaActivity
    }

    // Reads the VB type argument from the direct subclass and calls its static inflate method
    private fun createViewBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): VB {
        // Walks up from the runtime class to the class that extends SummaBindingFragment directly,
        // because only that class's generic superclass names the concrete VB. Example: for C
        // extends B and B extends SummaBindingFragment<FooBinding>, the loop stops at B and reads
        // FooBinding.
        var cls: Class<*> = javaClass
        while (cls.superclass != SummaBindingFragment::class.java) {
            cls = cls.superclass
        }
        val genericSuperclass = cls.genericSuperclass
        // The direct subclass must give VB as a concrete class; a raw supertype fails here, and a
        // type variable in its place fails the Class cast below with ClassCastException.
        if (genericSuperclass !is ParameterizedType) {
            throw IllegalStateException("error $TAG createViewBinding check <VB : ViewBinding>")
        }
        val clazz = genericSuperclass.actualTypeArguments[0] as Class<*>
        try {
            // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean) with
            // attachToParent set to false, so the returned root is not yet attached to viewGroup.
            return clazz.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            ).invoke(null, layoutInflater, viewGroup, false) as VB
        } catch (e: java.lang.Exception) {
            throw IllegalStateException("error $TAG createViewBinding check <VB : ViewBinding>")
        }
    }

    private fun innerAddCommonEmptyView(containerView: ViewGroup) {
        // Index childCount makes the empty view the last child, and the -1, -1 layout params are
        // MATCH_PARENT for width and height.
        containerView.addView(
            commonEmptyView, containerView.childCount, ViewGroup.LayoutParams(-1, -1)
        )
    }

    protected fun dp2px(dp: Float): Int {
        return DensityUtil.dp2px(BaseApplication.getContext(), dp)
    }

    open fun onBeforeCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?) {}

    open fun refreshFragment() {}

    /**
     * Returns 0 and is final because the content comes from the binding, not from a layout
     * resource id.
     */
    final override fun contentViewId(): Int {
        return 0
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        SummaApplication.getEventBus().register(this)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        onBeforeCreateView(inflater, viewGroup)
        // Any failure in createViewBinding is swallowed here, so it surfaces on the next line as
        // the IllegalStateException from the binding getter.
        try {
            _binding = createViewBinding(inflater, viewGroup)
        } catch (unused: java.lang.Exception) {
        }
        contentView = binding.getRoot()
        initFragmentLayout()
        return contentView
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        SummaApplication.getEventBus().unregister(this)
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so a view rebuilt from the back stack
     * still receives events.
     */
    @EventSubscription(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(summaEventAppOverdueSession: SummaEventAppOverdueSession?) {
    }

    override fun onFragmentVisibleToUser(visible: Boolean) {
        super.onFragmentVisibleToUser(visible)
    }

    open fun onKeyDown(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        this.isFrontFragment = false
    }

    override fun onResume() {
        super.onResume()
        this.isFrontFragment = true
    }

    override fun showLoadingDlg() {
        showLoadingDlg(getString(R.string.summa_string_loading))
    }

    fun startActivity(intent: Intent, enterAnim: Int, exitAnim: Int) {
        super.startActivity(intent)
    }

    override fun startActivity(intent: Intent) {
        startActivity(
            intent,
            R.anim.summa_anim_slide_in_right,
            R.anim.summa_anim_slide_out_right
        )
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
    }

    protected abstract fun initFragmentLayout()

    protected fun hideCommonEmptyView() {
        commonEmptyView?.visibility = View.GONE
    }

    protected fun removeCommonEmptyView() {
        // Detaches the empty view but keeps the instance, so the next showCommonEmptyView re-adds
        // it through the branch for a view with no parent.
        if (this.commonEmptyView != null) {
            val parent = this.commonEmptyView!!.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(this.commonEmptyView)
            }
        }
    }

    protected fun isFrontFragment(): Boolean {
        return isFrontFragment
    }

    protected fun setFrontFragment(isFront: Boolean) {
        this.isFrontFragment = isFront
    }

    protected fun showCommonEmptyView(containerId: Int, picRes: Int, text: String?): CommonEmptyView {
        // Throws ClassCastException if the view with id containerId is not a ViewGroup.
        return showCommonEmptyView(findViewById(containerId) as ViewGroup, picRes, text)
    }

    protected fun showCommonEmptyView(
        containerView: ViewGroup,
        picRes: Int,
        text: String?,
        buttonText: String? = null,
        onClickListener: View.OnClickListener? = null
    ): CommonEmptyView {
        // Covers three cases: on first use the view is created and added, a detached view is
        // re-added, and a view under another container is moved. A view that is already in
        // containerView stays at its current index.
        if (this.commonEmptyView == null) {
            this.commonEmptyView = CommonEmptyView(activity)
            innerAddCommonEmptyView(containerView)
        } else {
            val parent = this.commonEmptyView!!.parent
            if (parent == null) {
                innerAddCommonEmptyView(containerView)
            } else if (parent !== containerView) {
                (parent as ViewGroup).removeView(this.commonEmptyView)
                innerAddCommonEmptyView(containerView)
            }
        }
        val commonEmptyView = this.commonEmptyView!!
        // Image, text and button are set again on every call, so calling without buttonText passes
        // null for both the button text and the listener to setButton.
        commonEmptyView.setImage(picRes)
            .setText(text)
            .setButton(buttonText, onClickListener)
            .visibility = View.VISIBLE
        return commonEmptyView
    }

    // Shows the network error state instead when the network check is requested and fails
    protected fun showCommonEmptyView(
        containerView: ViewGroup,
        picRes: Int,
        text: String?,
        buttonText: String?,
        onClickListener: View.OnClickListener?,
        showNetworkErrorIfOffline: Boolean
    ): CommonEmptyView {
        var picRes = picRes
        var text = text
        // Example: with showNetworkErrorIfOffline true and no network, the caller's picRes and
        // text are replaced by the network-error drawable and string, while the button text and
        // listener are passed on unchanged.
        if (showNetworkErrorIfOffline && !ToastUtils.isNetworkAvailable(getActivity())) {
            picRes = R.drawable.summa_drawable_ic_empty_network
            text = getString(R.string.summa_string_network_error)
        }
        return showCommonEmptyView(containerView, picRes, text, buttonText, onClickListener)
    }

    companion object {
        private const val TAG = "SummaBindingFragment"
    }
}
