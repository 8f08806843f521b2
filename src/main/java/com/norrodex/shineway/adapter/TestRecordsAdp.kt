/*
 * Binds test records, and shows a user section depending on the saved user's type. If the stored
 * user type is 1, the section is hidden. Otherwise each row shows the record owner's avatar and
 * mobile number.
 */
package com.norrodex.shineway.adapter

import android.view.View
import com.norrodex.common.adapter.BaseBindingRecyclerAdapter
import com.norrodex.common.api.CommonApplication
import com.norrodex.common.bean.MyUserInfo
import com.norrodex.common.glide.GlideEngine
import com.norrodex.common.utils.SpUtil
import com.norrodex.shineway.R
import com.norrodex.shineway.databinding.LayoutTestRecordsBinding
import com.norrodex.shineway.vo.RecordItem

class TestRecordsAdp : BaseBindingRecyclerAdapter<LayoutTestRecordsBinding, RecordItem>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_test_records
    }

    override fun onBindItem(binding: LayoutTestRecordsBinding, item: RecordItem, position: Int) {
        binding.item = item
        // The saved user object is read on every bind. The cast throws if nothing of type
        // MyUserInfo is stored under "userInfo".
        val userInfo = SpUtil.getInstance().getObj("userInfo") as MyUserInfo
        if (userInfo.type == 1){
            binding.userParam.visibility = View.GONE
        }else{
            binding.userParam.visibility = View.VISIBLE
            // In this branch item.user must be non-null, or the !! throws NullPointerException
            // during binding.
            GlideEngine.getInstance().displayCircleHeaderImg(CommonApplication.context,item.user!!.avatar,binding.heard)
            binding.mobile.text = item.user!!.mobile
        }

    }
}
