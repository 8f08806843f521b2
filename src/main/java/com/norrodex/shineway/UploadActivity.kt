/*
 * Shows a dialog-style prompt whose message and target link come from the launching intent's
 * "content" and "url" extras. The "enforce" extra decides whether the user can dismiss it: at 1
 * the prompt can only be left through the confirm button.
 */
package com.norrodex.shineway

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.norrodex.common.base.BaseAppNoBackBindingActivity
import com.norrodex.shineway.databinding.ActivityUploadBinding

class UploadActivity : BaseAppNoBackBindingActivity<ActivityUploadBinding>(){

    override fun getLayoutId(): Int {
        return R.layout.activity_upload
    }

    override fun initialize(savedInstanceState: Bundle?) {
        // The three enforce checks differ: with enforce 2, touch-outside does not finish, yet
        // Cancel stays visible and Back still works.
        setFinishOnTouchOutside(intent.getIntExtra("enforce", 0) == 0)
        binding.warnContent.text = intent.getStringExtra("content")
        binding.warnCancel.visibility = if (intent.getIntExtra("enforce", 0) == 1) View.GONE else View.VISIBLE
        binding.warnCancel.setOnClickListener {
            finish()
        }
        binding.warnAffirm.setOnClickListener{
            val uri = Uri.parse(intent.getStringExtra("url"))
            startActivity(Intent(Intent.ACTION_VIEW, uri))
            finish()
        }
    }

    /**
     * When enforce is 1, Back is swallowed and the prompt stays open.
     */
    override fun onBackPressed() {
        val enforce = intent.getIntExtra("enforce", 0)
        if (enforce == 1) {
            return
        }
        super.onBackPressed()
    }

}
