/*
 * Base fragment that binds a data-bound view to a BaseViewModel and routes that ViewModel's events
 * to the ViewBehavior hooks. onCreateView reuses an existing rootView. Otherwise it binds the
 * layout, builds the ViewModel through a factory, runs initialize and subscribes to the
 * ViewModel's event streams, in that order. Loading is shown through a single dialog kept in
 * mDialog. Toasts use the same keyed-map protocol as the activity base. Navigation, back, finish,
 * empty and error hooks are empty here.
 */
package com.norrodex.common.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.norrodex.common.extensions.observeNonNull
import com.norrodex.common.interfaces.view.ViewBehavior
import com.norrodex.common.interfaces.viewmodel.BaseViewModel
import com.norrodex.common.utils.DialogUtil
import com.norrodex.common.utils.ShowLoading

/**
 * baseViewModel baseDatabinding
 */
abstract class BaseBVM2Fragment<B : ViewDataBinding, VM : BaseViewModel> : BaseBinding2Fragment<B>(),
    ViewBehavior {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Returning the cached view skips injecting the ViewModel and registering the event
        // observers a second time.
        if (rootView != null) {
            return rootView
        }

        injectDataBinding(inflater, container)

        // This must run before initInternalObserver, which reads the lateinit viewModel and would
        // throw UninitializedPropertyAccessException if it were unset.
        injectViewModel()

        initialize(savedInstanceState)

        initInternalObserver()

        return rootView
    }

    override fun showLoadingUI(showContent: ShowLoading) {
        if(showContent.isShow){
            // If a loading dialog is already showing, return so that a second one is not stacked
            // on top.
            mDialog?.run {
                if(isShowing){
                    return
                }
            }
            mDialog = DialogUtil.loadingDialog(requireActivity(), showContent.content)
            mDialog!!.show()
        }else{
            // mDialog is cleared only if the dialog was showing; a dialog that is no longer
            // showing stays referenced until the next show replaces it.
            mDialog?.run {
                if(isShowing){
                    dismiss()
                    mDialog = null
                }
            }
        }

    }

    /**
     * With the default null duration, no duration key is stored and the toast uses LENGTH_SHORT.
     */
    fun showToast(msg: String, duration: Int? = null) {
        val map = HashMap<String, Any>()
        map["fly_toast_content_type"] = "fly_toast_content_type_str"
        map["fly_toast_content"] = msg
        duration?.run { map["fly_toast_duration"] = this }
        showToast(map)
    }

    fun showToast(resId: Int, duration: Int? = null) {
        val map = HashMap<String, Any>()
        map["fly_toast_content_type"] = "fly_toast_content_type_resId"
        map["fly_toast_content"] = resId
        duration?.run { map["fly_toast_duration"] = this }
        showToast(map)
    }


    /**
     * Same dispatch as the activity base, but it uses requireContext(), so it throws if the
     * fragment is not attached.
     */
    override fun showToast(map: Map<String, Any>) {
        when {
            map["fly_toast_content_type"] == "fly_toast_content_type_str" -> {
                if (map["fly_toast_duration"] == null) {
                    Toast.makeText(requireContext(), map["fly_toast_content"] as String, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(
                        requireContext(),
                        map["fly_toast_content"] as String,
                        map["fly_toast_duration"] as Int
                    ).show()
                }
            }
            map["fly_toast_content_type"] == "fly_toast_content_type_resId" -> {
                if (map["fly_toast_duration"] == null) {
                    Toast.makeText(
                        requireContext(),
                        map["fly_toast_content"] as Int,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        requireContext(),
                        map["fly_toast_content"] as Int,
                        map["fly_toast_duration"] as Int
                    ).show()
                }

            }
        }
    }

    override fun navigate(page: Any) {
    }

    override fun backPress(arg: Any?) {

    }

    override fun finishPage(arg: Any?) {

    }

    override fun showEmptyUI(isShow: Boolean) {
    }

    override fun showErrorUI(ex: Throwable) {
    }

    /**
     * Assigned only by injectViewModel; reading it before then throws.
     */
    protected lateinit var viewModel: VM
        private set
    /**
     * Holds the loading dialog currently shown, or null once it has been dismissed.
     */
    var mDialog: Dialog? = null

    protected abstract fun createViewModel(): VM

    /**
     * ViewModelProvider.get keyed by the model's class returns the instance already stored for
     * this fragment, and uses the factory only when none exists yet.
     */
    protected fun injectViewModel() {
        val model = createViewModel()!!
        viewModel = ViewModelProvider(
            this,
            BaseViewModel.createViewModelFactory(model)
        ).get(model.javaClass)!!
        // requireActivity() throws if the fragment is detached; the application is set on every
        // injection, including when a stored instance is returned.
        viewModel.application = requireActivity().application
        lifecycle.addObserver(viewModel!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is removed here and again in onDestroy; removing an observer that is not
        // registered has no effect.
        lifecycle.removeObserver(viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }


    // 将ViewModel的事件分发到视图层
    protected fun initInternalObserver() {
        // Each event stream is observed with the fragment as owner and forwarded to the matching
        // hook, so subclasses change the behavior by overriding these hooks.
        viewModel._loadingEvent.observeNonNull(this) { showLoadingUI(it) } // 加载框
        viewModel._emptyPageEvent.observeNonNull(this) { showEmptyUI(it) } // 空页面
        viewModel._errorPageEvent.observeNonNull(this) { showErrorUI(it) } // 错误页面
        // The toast event carries the same keyed map that the showToast overloads build.
        viewModel._toastEvent.observeNonNull(this) { showToast(it) }//Toast
        viewModel._pageNavigationEvent.observeNonNull(this) { navigate(it) }//导航
        viewModel._backPressEvent.observeNonNull(this) { backPress(it) }
        viewModel._finishPageEvent.observeNonNull(this) { finishPage(it) }
    }
}
