/*
 * Runs the settings screen: it shows the local version name and watches the model's updatable
 * value to label the version row as updatable or not. Both the observer and the update row's click
 * compare newversion with BuildConfig.VERSION_CODE, so tapping the row opens the update route only
 * when the label says an update exists. The two agreement rows open the contact route with 1 or 2,
 * and both logout rows restart MainActivity with a tokenError flag.
 */
package com.norrodex.shineway

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.norrodex.common.base.BaseAppBVMActivity
import com.norrodex.common.extensions.observeNullable
import com.norrodex.common.utils.Constant
import com.norrodex.common.utils.toColor
import com.norrodex.common.utils.toStr
import com.norrodex.common.utils.singleClick
import com.norrodex.shineway.databinding.ActivitySettingBinding
import com.norrodex.shineway.router.RouteUtil
import com.norrodex.shineway.viewmodel.SettingModel
import com.blankj.utilcode.util.ClickUtils

class SettingActivity : BaseAppBVMActivity<ActivitySettingBinding, SettingModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun createViewModel(): SettingModel = SettingModel()

    override fun initialize(savedInstanceState: Bundle?) {
        binding.toolbar.backImage.singleClick {
            finish()
        }
        binding.toolbar.myTitle.text = toStr(R.string.setting)
        // Fills the version string resource's format argument with Constant.localVersionName.
        binding.version.text = getString(R.string.version, Constant.localVersionName)
        viewModel.updatable.observeNullable(this) {
            // newversion is read as an integer and compared with VERSION_CODE (3). "4" shows the
            // updatable label in blue, and "3" or no version at all shows versionWarn in gray.
            if (it != null && it.newversion.toInt() > BuildConfig.VERSION_CODE) {
                binding.versionNum.text = toStr(R.string.updatable)
                binding.versionNum.setTextColor(toColor(R.color.blue))
            } else {
                binding.versionNum.setTextColor(toColor(R.color.gray1))
                binding.versionNum.text = toStr(R.string.versionWarn)
            }
        }

        ClickUtils.applyGlobalDebouncing(
                arrayOf<View>(
                        binding.pAgreement,
                        binding.sAgreement,
                        binding.updateRl,
                        binding.exit,
                        binding.logOff2
                )
        ) {
            when (it.id) {
                R.id.pAgreement -> {
                    // The argument picks the document: 1 for the pAgreement row, 2 for the
                    // sAgreement row.
                    RouteUtil.forwardContact(1)
                }
                R.id.sAgreement -> {
                    RouteUtil.forwardContact(2)

                }
                R.id.updateRl -> {
                    // Uses the same threshold as the observer, so tapping matches what the
                    // label shows; before the check has answered there is no version yet.
                    val updatable = viewModel.updatable.value
                    if (updatable != null && updatable.newversion.toInt() > BuildConfig.VERSION_CODE) {
                        // Passes the download URL, content and enforce flag unchanged to the
                        // update route.
                        RouteUtil.forwardUpdated(updatable.downloadurl, updatable.content, updatable.enforce)
                    } else {
                        showToast(R.string.versionWarn)
                    }
                }
                // Both rows do the same thing: MainActivity is started with tokenError = 1 and
                // NEW_TASK plus SINGLE_TOP, so an instance already on top receives the intent
                // instead of a new copy being created; this activity is not finished here.
                R.id.exit, R.id.logOff2 -> {
                    val intent = Intent(this@SettingActivity, MainActivity::class.java)
                    intent.putExtra("tokenError", 1)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }
            }
        }
    }

}
