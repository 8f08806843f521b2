/*
 * Runs a multi-step test with a connected Bluetooth device. It reads temperature and time from the
 * scanned content, sends command frames through BlueOperation, and drives a step list (items 0 to
 * 2) from the hex frames that arrive on the bleStepData event bus. Frames are dispatched by the
 * type in hex chars 10-11. Step frames update the list and the countdown, while data frames ("0a")
 * and current frames ("0b") fill testData. Once every slot's current frames are in, getResult
 * merges them into number lists, runs Judge.main and sends the result, with an optional location,
 * through the view model.
 */
package com.norrodex.shineway

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Html
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.norrodex.common.base.BaseAppBVMActivity
import com.norrodex.common.utils.Constant
import com.norrodex.common.utils.DialogUtil
import com.norrodex.common.utils.ShowLoading
import com.norrodex.common.utils.SpUtil
import com.norrodex.common.utils.singleClick
import com.norrodex.common.utils.toStr
import com.norrodex.shineway.adapter.StepsAdp
import com.norrodex.shineway.api.MyApplication
import com.norrodex.shineway.databinding.ActivityStepsBinding
import com.norrodex.shineway.util.AppConstant
import com.norrodex.shineway.util.Judge
import com.norrodex.shineway.util.MyDialog
import com.norrodex.shineway.util.UtilsBlue
import com.norrodex.shineway.viewmodel.StepsModel
import com.norrodex.shineway.vo.ByteUtils
import com.norrodex.shineway.vo.ScanContent
import com.norrodex.shineway.vo.Step
import com.norrodex.shineway.vo.TestResults
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StepsActivity : BaseAppBVMActivity<ActivityStepsBinding, StepsModel>() {
    var isFirst = true//第一次操作小平台
    lateinit var adapter: StepsAdp

    lateinit var scanContent: ScanContent
    /**
     * Set by the first step-1 frame ("08" with step 1), so a repeated step-1 report only shows the
     * notOperate toast instead of resending the command.
     */
    var isOperationFinish = false
    /**
     * Remaining countdown seconds. The "16" and "17" frames set it, the Timer thread decrements it
     * once a second, and the "15" frame resets it to 0.
     */
    var seconds = 0
    /**
     * Counts resends of the query command when a full round of data frames does not give 12
     * distinct entries. The third failure shows the error dialog instead.
     */
    var getDataCount = 0


    /**
     * Both fields start with fixed defaults and are overwritten in initialize from scanContent.PG.
     */
    var temp = "003c"//温度
    var time = "00b4"//时间
    /**
     * Sets up location, parses PG, sends the opening command, and registers every click and
     * event-bus handler. The location client is created before the early finish below, so the
     * lateinit field is set by the time onDestroy calls stop.
     */
    override fun initialize(savedInstanceState: Bundle?) {
        viewModel.application = this
        //初始化定位
        mLocationClient = LocationClient(applicationContext)
        // Keeps only the latest fix; getResult reads mLocation when it builds the upload map.
        mLocationClient.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                mLocation = location
            }
        })

        binding.myTitle.text = toStr(R.string.step)
        binding.right.text = toStr(R.string.cancel)
        // The launching intent must carry a ScanContent extra under "scanContent", or the cast
        // fails.
        scanContent = intent.getSerializableExtra("scanContent") as ScanContent
        // PG must hold "temperature,time" with a comma. For example, "60.5,180" gives temperature
        // "60.5", which is rounded to "60.50", has its dot removed and becomes 6050 for
        // intToHexStr2; time becomes 180.
        var temperature = scanContent.PG!!.substring(0, scanContent.PG!!.indexOf(","));//温度
        temperature = BigDecimal(temperature).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
        temp = ByteUtils.intToHexStr2(temperature.replace(".", "").toInt())
        time = scanContent.PG!!.substring(scanContent.PG!!.indexOf(",") + 1, scanContent.PG!!.length)
        time = ByteUtils.intToHexStr2(time.toInt())
        adapter = StepsAdp()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Without a connected device the screen cannot run a test, so it closes before any handler
        // is registered.
        if (MyApplication.bleDevice == null) {
            showToast(toStr(R.string.disconnect))
            finish()
            return
        }
        // Sends the same fixed query frame that the item-2 click and the data retry path send.
        MyApplication.bleDevice!!.also {

            BlueOperation.get().writeGatt(
                1, "cdef000d00080000000000000000006929"
            )
        }

        binding.backImage.singleClick {
            finish()
        }
        // Item clicks are handled by position: 0 starts the test with CT, IT, LA and LB, 1 does
        // nothing, and 2 resends the query frame.
        adapter.setOnItemChildClickListener(object : StepsAdp.SetOnItemChildClick {
            override fun setOnChildClick(item: Step, position: Int) {
                when (position) {
                    0 -> {
                        if (MyApplication.bleDevice == null) {
                            showToast(R.string.disconnect)
                            return
                        }

                        // The loading dialog stays up until a "09" reply with state 0 hides it.
                        showLoadingUI(ShowLoading(true, toStr(R.string.dialog_loading)))
                        MyApplication.bleDevice?.also {
                            // The "0009" frame packs CT and IT through intToHexStr2, and LA and LB
                            // through intToHexStr followed by "000000".
                            BlueOperation.get().writeGatt(
                                1, UtilsBlue.allWriteGatt(
                                    "0009",
                                    ByteUtils.intToHexStr2(scanContent.CT.toInt()) + ByteUtils.intToHexStr2(scanContent.IT.toInt()),
                                    ByteUtils.intToHexStr(scanContent.LA.toInt())
                                            + ByteUtils.intToHexStr(scanContent.LB.toInt()) + "000000"
                                )
                            )

                        }
                    }
                    1 -> {
                    }
                    2 -> {//结果上传
                        if (MyApplication.bleDevice == null) {
                            showToast(R.string.disconnect)
                            return
                        }
                        MyApplication.bleDevice!!.also {
                            BlueOperation.get().writeGatt(
                                1, "cdef000d00080000000000000000006929"
                            )
                        }
                    }
                }
            }
        })

        // Sticky delivery also replays a value posted before this screen subscribed. Code 1 keeps
        // the screen open only if some device in bleDevices is selected.
        LiveEventBus.get(Constant.scanBleBack, Int::class.java).observeSticky(this) {
            when (it) {
                1 -> {
                    // If bleDevices is empty, or none of its entries has select set, the screen
                    // reports a disconnect and closes.
                    val data = MyApplication.bleDevices
                    if (data.size != 0) {
                        data.forEach {
                            if (it.select) {
                                return@observeSticky
                            }
                        }
                        showToast(R.string.disconnect)
                        finish()
                    } else {
                        showToast(R.string.disconnect)
                        finish()
                    }
                }
            }
        }


        // Every frame is read as a hex string by character position. It must be at least 12 chars
        // long for the type in chars 10-11 to be read.
        LiveEventBus.get(AppConstant.bleStepData, String::class.java).observe(this) {

            when (it.substring(10, 12)) {
                //上报进入第几步
                "08" -> {
                    // The step number is in hex chars 12-13.
                    when (ByteUtils.hexStrToInt(it.substring(12, 14))) {
                        //第一步
                        1 -> {

                            // The first report shows the warning, sends a fixed command and
                            // restores the list from AppConstant.operate. Later reports only
                            // toast.
                            if (!isOperationFinish) {
                                isOperationFinish = true
                                binding.warn.visibility = View.VISIBLE
                                BlueOperation.get().writeGatt(
                                    1, "cdef000d001700000000000000000016a7"
                                )

                                adapter.refreshItems(AppConstant.operate)
                            } else {
                                showToast(R.string.notOperate)
                            }
                        }

                        //第二部开始判读
                        2 -> {
                            // Step 2 marks item 1 done, enables item 2 and starts collecting data,
                            // so testData is cleared before the 12 requests go out.
                            binding.warn.visibility = View.GONE
                            adapter.refreshItems(AppConstant.operate)
                            var items = adapter.items!!
                            items.get(1).operationTime = TimeUtils.getNowString()
                            items.get(1).operation = true
                            items.get(1).button = false
                            items.get(1).content = toStr(R.string.detectionCompleted)
                            items.get(2).button = true;
                            isFirst = false
                            if (MyApplication.bleDevice == null) {

                                showToast(R.string.disconnect)
                                return@observe
                            }
                            lifecycleScope.launch {
                                // Rechecked inside the coroutine, because the device may be gone
                                // by the time it runs.
                                if (MyApplication.bleDevice == null) return@launch
                                testData.clear()
                                showLoadingUI(ShowLoading(true, toStr(R.string.dialog_loading)))
                                // Requests data slots 1 to 12 with "000a", one write every 200 ms,
                                // so the requests are paced rather than sent at once. The replies
                                // arrive as "0a" frames.
                                for (i in 1..12) {
                                    BlueOperation.get().writeGatt(
                                        1, UtilsBlue.allWriteGatt(
                                            "000a",
                                            ByteUtils.intToHexStr(i) + "000000",
                                            "0000000000"
                                        )
                                    )
                                    delay(200)
                                }
                            }
                        }
                        5 -> {
                            binding.warn.visibility = View.GONE
                            // AppConstant.operate is used as it stands unless it holds a single
                            // entry. In that case AppConstant.steps is used, with its first step
                            // marked done and stamped with the current time; those step objects
                            // are changed in place.
                            var items = AppConstant.operate
                            if (AppConstant.operate.size == 1) {
                                items = AppConstant.steps
                                items.forEachIndexed { index, step ->
                                    if (index < 1) {
                                        step.operation = true
                                        step.button = true
                                        step.content = toStr(R.string.step1)
                                        step.operationTime = TimeUtils.getNowString()
                                    }
                                }
                            }
                            adapter.refreshItems(items)
                            // The record id (0 when the intent has none) and scanContent are
                            // attached to item 0 after each refresh, because refreshItems replaces
                            // the items.
                            adapter.items!![0].record_id = intent.getIntExtra("record_id", 0)
                            adapter.items!![0].scanContent = scanContent
                        }
                        //清扫
                        4 -> {
                            binding.warn.visibility = View.VISIBLE
                            adapter.refreshItems(AppConstant.operate)
                            adapter.items!![0].record_id = intent.getIntExtra("record_id", 0)
                            adapter.items!![0].scanContent = scanContent
                            BlueOperation.get().writeGatt(
                                1, "cdef000d00160000000000000000003a80"
                            )
                            // Persists the current items through AppConstant.saveOperate after the
                            // list has been rebuilt.
                            saveData()
                        }
                    }
                }
                //上报kvbcde 已收到
                "09" -> {
                    // Hex chars 24-25 carry the device state. Any value other than 0 leaves the
                    // loading dialog up and changes nothing else.
                    val state = it.substring(24, 26)
                    if (ByteUtils.hexStrToInt(state) != 0) {
                        showToast(toStr(R.string.equipmentStatus))
                        return@observe
                    }
                    // Item 0's button is disabled only after the device accepts the test start.
                    adapter.items!![0].button = false
                    showLoadingUI(ShowLoading(false, ""))
                    BlueOperation.get().writeGatt(
                        1, "cdef000d001700000000000000000016a7"
                    )
                    saveData()
                }
                //上报数据
                "0a" -> {
                    // Every data frame is appended first, repeats included. Duplicates are dropped
                    // only after slot 12 arrives.
                    testData.add(TestResults(it, arrayListOf()))

                    val total = it.substring(12, 14).toString()

                    // Hex chars 12-13 hold the slot number, so "0c" (slot 12) marks the end of a
                    // round of requests.
                    if (total == "0c") {
                        // distinct() removes repeated entries by TestResults equality and replaces
                        // the list object, so earlier references to testData no longer see later
                        // changes.
                        testData = testData.distinct().toMutableList()
                        // Fewer than 12 distinct entries means the round is incomplete. It is
                        // resent at most twice (counts 1 and 2); on the third failure the raw
                        // frames are shown one per line in a dialog and loading is hidden.
                        if (testData.size!=12) {
                            getDataCount += 1
                            if (getDataCount < 3) {
                                if (MyApplication.bleDevice != null) {

                                    MyApplication.bleDevice!!.also {
                                        BlueOperation.get().writeGatt(
                                            1, "cdef000d00080000000000000000006929"
                                        )
                                    }
                                }
                            } else {

                                showToast(R.string.dataWrong)
                                var sb = StringBuffer()
                                testData.forEach {
                                    sb.append(it.oneFloor).append("\n")
                                }
                                MyDialog.init(this).createOnlyOkDialog(0,sb.toString()
                                ) {

                                }
                                showLoadingUI(ShowLoading(false, ""))
                            }
                            return@observe
                        } else {

                            // With all 12 slots present, current frames are requested per slot.
                            // The slot's own number from chars 12-13 and the index i from 1 to
                            // that slot's point count are packed with "000b", one write every 200
                            // ms.
                            lifecycleScope.launch {
                                // When every data frame's point count (chars 14-15) is 0, no
                                // current frames are requested and the result is computed at once.
                                if (testData.all { results -> ByteUtils.hexStrToInt(results.oneFloor.substring(14, 16)) == 0 }) {//电流点数为0时直接计算结果
                                    adapter.items!![2].operationTime = TimeUtils.getNowString()
                                    adapter.items!![2].operation = true
                                    adapter.items!![2].button = false
                                    adapter.items!![2].operateTip = toStr(R.string.calculationResult)
                                    showLoadingUI(ShowLoading(false, ""))
                                    saveData()
                                    getResult()
                                    return@launch
                                }
                                testData.forEach { results ->


                                    val electricNum =
                                        ByteUtils.hexStrToInt(results.oneFloor.substring(14, 16))
                                    for (i in 1..electricNum) {
                                        MyApplication.bleDevice?.also {
                                            BlueOperation.get().writeGatt(
                                                1, UtilsBlue.allWriteGatt(
                                                    "000b",
                                                    results.oneFloor.substring(12, 14)
                                                            + ByteUtils.intToHexStr(i)
                                                            + "0000", "0000000000"
                                                )
                                            )
                                        }
                                        delay(200)
                                    }
                                }
                            }

                        }
                    }
                }
                //上报电流
                "0b" -> {
                    val floor = it.substring(12, 14).toString()
                    // The slot number in chars 12-13 is 1-based, so slot n is stored at index n-1.
                    // This relies on testData being in slot order.
                    testData[ByteUtils.hexStrToInt(floor) - 1].twoFloor.add(it)
                    // The result is computed once every frame's collected replies match the
                    // point count in chars 14-15 of its data frame, whatever order they arrive in.
                    if (testData.all { data ->
                            data.twoFloor.size == ByteUtils.hexStrToInt(data.oneFloor.substring(14, 16))
                        }
                    ) {

                        // Marks item 2 done with the calculationResult tip and saves before the
                        // result coroutine starts.
                        adapter.items!![2].operationTime = TimeUtils.getNowString()
                        adapter.items!![2].operation = true
                        adapter.items!![2].button = false

                        adapter.items!![2].operateTip = toStr(R.string.calculationResult)
                        saveData()

                        getResult()
                    }
                }
                //上报kmin(步骤6完成，表示测试完成)
                "12" -> {
                    // Marks item 1 as detected and enables item 2's button, just as step 2 does.
                    showToast(R.string.testCompleted)
                    binding.warn.visibility = View.GONE
                    var items = adapter.items!!
                    items.get(1).operationTime = TimeUtils.getNowString()
                    items.get(1).operation = true
                    items.get(1).button = false
                    items.get(1).content = toStr(R.string.detectionCompleted)
                    adapter.items!![2].button = true
                }
                //完全结束,小平台完成加热，按钮变成已开启
                "15" -> {
                    // Stops any running countdown and rebuilds the list from AppConstant.steps,
                    // with step 1 marked done and the record id and scanContent attached to item
                    // 0.
                    seconds = 0
                    if (timer != null) timer!!.cancel()
                    binding.warn.visibility = View.GONE
                    var items = AppConstant.steps
                    items.forEachIndexed { index, step ->
                        if (index < 1) {
                            step.operation = true
                            step.button = true
                            step.content = toStr(R.string.step1)
                            step.operationTime = TimeUtils.getNowString()
                        }
                    }
                    adapter.refreshItems(items)
                    adapter.items!![0].record_id = intent.getIntExtra("record_id", 0)
                    adapter.items!![0].scanContent = scanContent
                }
                //清扫倒计时
                "16" -> {
                    // Only a 0 in chars 12-13 starts the countdown. A fixed 360 seconds is shown
                    // first as "00h06m00s" with the countdown text (type 1).
                    if (ByteUtils.hexStrToInt(it.substring(12, 14)) == 0) {
                        seconds = 360
                        startCountdown(1)
                    }
                }
                //启动加热的倒计时
                "17" -> {
                    // Only a 0 in chars 12-13 starts the countdown, which uses the
                    // ReactionCountdown text (type 2).
                    if (ByteUtils.hexStrToInt(it.substring(12, 14)) == 0) {
                        //17300050c350
                        val tempDiff = ByteUtils.hexStrToInt(
                            it.substring(
                                14, 18
                            )
                        ) - ByteUtils.hexStrToInt(
                            it.substring(
                                22, 26
                            )
                        )
                        // The duration is (chars 14-17 minus chars 22-25) times chars 18-21, plus
                        // chars 26-29. For example, the fields 100, 30, 40 and 20 give (100 - 40)
                        // * 30 + 20 = 1820 seconds, shown as "00h30m20s".
                        seconds = tempDiff * ByteUtils.hexStrToInt(it.substring(18, 22)) +
                                ByteUtils.hexStrToInt(it.substring(26, 30))
                        binding.warn.visibility = View.VISIBLE
                        startCountdown(2)
                    }
                }
            }
        }
        // Debounced so repeated taps open only one dialog. Once the dialog callback runs with a
        // device present, it sends a fixed command, removes the entry stored under the device's
        // MAC through SpUtil and closes the screen.
        ClickUtils.applySingleDebouncing(binding.right) {
            DialogUtil.showSimpleDialog(this, toStr(R.string.cancelExperiment)) { dialog, confirm ->
                if (MyApplication.bleDevice == null) {
                    showToast(R.string.disconnect)
                    return@showSimpleDialog
                }
                MyApplication.bleDevice?.also {

                    BlueOperation.get().writeGatt(
                        1, "cdef000d0013000000000000000000a63b"
                    )
                    SpUtil.getInstance().remove(it.bleDevice!!.mac)
                    finish()
                }
            }
        }
    }

    /**
     * One entry per data slot. oneFloor holds the raw "0a" frame and twoFloor collects its "0b"
     * frames until getResult replaces entry 0 with the joined point values.
     */
    var testData: MutableList<TestResults> = arrayListOf()


    /**
     * Decodes each slot's current frames into one comma-separated integer string, runs Judge.main
     * on all 12 slots, builds the upload map and sends it through viewModel.sendStep, then shows
     * the verdict on item 2. It indexes testData[0] to [11] directly, so exactly 12 slots must be
     * present.
     */
    private fun getResult() {
        lifecycleScope.launch {

            testData.forEachIndexed { index, slot ->
                val sb = StringBuffer()
                // Values from all frames of a slot are joined in frame order. A comma follows
                // every value except the last value of the last frame, so a frame with 10,20 and a
                // frame with 30 give "10,20,30".
                slot.twoFloor.forEachIndexed { index, frame ->
                    var pointCount = ByteUtils.hexStrToInt(frame.substring(16, 18))//得到点数
                    // Hex chars 16-17 hold the point count. Below 3, exactly 4 chars a point are read
                    // from char 18. Otherwise everything from char 18 is read except the last 4
                    // chars.
                    var points = if (pointCount < 3) {//得到有効点
                        // For example, a point count of 2 reads 8 chars from char 18 and yields
                        // two 4-char values.
                        frame.substring(18, 18 + 4 * pointCount)
                    } else {
                        frame.substring(18, frame.length - 4)
                    }
                    // Each 4-char hex group becomes one integer, so "000A0014" yields 10 and 20. A
                    // remainder shorter than 4 chars is not read.
                    for (i in 0 until points.length / 4) {
                        var value = ByteUtils.hexStrToInt(points.substring(i * 4, i * 4 + 4))
                        sb.append("${value}")
                        if (i != points.length / 4 - 1) {
                            sb.append(",")
                        } else if (index!=slot.twoFloor.size-1){
                            sb.append(",")
                        }
                    }
                }

                // Entry 0 is overwritten with the joined string, or added if the slot had no
                // frames. Only entry 0 is read from here on.
                if (slot.twoFloor.size!=0)   slot.twoFloor.set(0,sb.toString()) else slot.twoFloor.add(sb.toString())

            }
            delay(300)
            val hashMap = Constant.hashMap()

            hashMap.put("thirteen", "33")
            // Each slot's joined string is turned into an IntArray. The length of slot 0's array,
            // BN with its length and IT are passed along.
            val onset = Judge.main(
                stringConvertInt(testData[0].twoFloor[0]),
                stringConvertInt(testData[1].twoFloor[0]),
                stringConvertInt(testData[2].twoFloor[0]),
                stringConvertInt(testData[3].twoFloor[0]),
                stringConvertInt(testData[4].twoFloor[0]),
                stringConvertInt(testData[5].twoFloor[0]),
                stringConvertInt(testData[6].twoFloor[0]),
                stringConvertInt(testData[7].twoFloor[0]),
                stringConvertInt(testData[8].twoFloor[0]),
                stringConvertInt(testData[9].twoFloor[0]),
                stringConvertInt(testData[10].twoFloor[0]),
                stringConvertInt(testData[11].twoFloor[0]),
                stringConvertInt(testData[0].twoFloor[0]).size,
                scanContent.BN,
                scanContent.BN.length,
                scanContent.IT.toInt(),
            )
            hashMap.put("fourteen", onset)
            // -1 maps to 3, 9999 to 2 and any other onset to 1. The same two values pick waitTest,
            // negative or positive for item 2's text below.
            hashMap.put(
                "is_result",
                if (onset == -1f) 3 else if (onset == 9999f) 2 else 1
            );

            // Slot indexes 0 to 10 map to "one" to "eleven", and every other index falls to
            // "twelve". Each value is the JSON string form of the joined numbers.
            testData.forEachIndexed { index, s ->

                when (index) {
                    0 -> {
                        hashMap.put("one", JSON.toJSONString(s.twoFloor[0]))

                    }
                    1 -> {
                        hashMap.put("two", JSON.toJSONString(s.twoFloor[0]))

                    }
                    2 -> {
                        hashMap.put("three", JSON.toJSONString(s.twoFloor[0]))

                    }
                    3 -> {
                        hashMap.put("four", JSON.toJSONString(s.twoFloor[0]))

                    }
                    4 -> {
                        hashMap.put("five", JSON.toJSONString(s.twoFloor[0]))

                    }
                    5 -> {
                        hashMap.put("six", JSON.toJSONString(s.twoFloor[0]))

                    }
                    6 -> {
                        hashMap.put("seven", JSON.toJSONString(s.twoFloor[0]))

                    }
                    7 -> {
                        hashMap.put("eight", JSON.toJSONString(s.twoFloor[0]))

                    }
                    8 -> {
                        hashMap.put("nine", JSON.toJSONString(s.twoFloor[0]))

                    }
                    9 -> {
                        hashMap.put("ten", JSON.toJSONString(s.twoFloor[0]))

                    }
                    10 -> {
                        hashMap.put("eleven", JSON.toJSONString(s.twoFloor[0]))

                    }
                    else -> {
                        hashMap.put("twelve", JSON.toJSONString(s.twoFloor[0]))

                    }

                }
            }
            // lat, lng and addr_detail are only sent once a location fix has arrived, addr_detail
            // only when the fix has an address (a form field cannot be null). Otherwise the keys are
            // left out.
            mLocation?.also {

                hashMap.put("lat",it.latitude)
                hashMap.put("lng",it.longitude)
                it.addrStr?.let { addr -> hashMap.put("addr_detail", addr) }

            }


            showLoadingUI(ShowLoading(false, ""))
            if (testData.size > 8) {


                // Slots 3 and 8 (indexes 2 and 7) are kept on the view model. The size check
                // guards those two indexes.
                viewModel.testT = testData[2].twoFloor[0]
                viewModel.testE = testData[7].twoFloor[0]
            }

            // The record id comes from item 0, where the step handlers attached it.
            viewModel.sendStep(onset, adapter.items!![0].record_id, hashMap, scanContent)
            var negative = false
            if (MyApplication.bleDevice != null) {
                BlueOperation.get().writeGatt(
                    1, "cdef000d0013000000000000000000a63b"
                )
            }

            negative = onset == 9999f

            adapter.items!![2].operationTime = TimeUtils.getNowString()
            adapter.items!![2].operation = true
            adapter.items!![2].button = false
            adapter.items!![2].content =
                getString(
                    R.string.detectingResults, if (onset==-1f) toStr(
                        R.string
                            .waitTest
                    ) else if (negative) toStr(
                        R.string
                            .negative
                    ) else toStr(R.string.positive)
                )
        }

    }


    override fun onResume() {
        super.onResume()
        // The permission request runs on every resume, so a location fix is started again each
        // time the screen returns while permission is granted.
        getPermissions();
    }


    lateinit var mLocationClient: LocationClient

    var mLocation: BDLocation? = null

    private fun getPermissions() {
        PermissionUtils.permission(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
            .rationale { act, shouldRequest -> againApply() }
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    initLocationParam()
                }

                override fun onDenied() {

                    againApply()

                }
            }).request()
    }

    /**
     * Shows the locationPer dialog, whose action opens this app's system settings page so the
     * permission can be granted there.
     */
    fun againApply() {

        MyDialog.init(this).createDialog(toStr(R.string.locationPer)) {
            PermissionUtils.launchAppDetailsSettings()
        }

    }


    /**
     * Configures the client for a single high-accuracy fix with address information. The fix
     * reaches the listener registered in initialize.
     */
    private fun initLocationParam() {
        val option = LocationClientOption()
        option.locationMode =
            LocationClientOption.LocationMode.Hight_Accuracy //设置定位模式为高精度
        option.setCoorType("bd09ll") //设置返回的定位结果坐标系
        option.setScanSpan(0) //设置发起定位请求的间隔，0即仅定位一次
        option.setOpenGps(true) //设置是否使用gps
        option.setLocationNotify(true) //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(false) //设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false) //设置是否收集CRASH信息
        option.setWifiCacheTimeOut(5 * 60 * 1000) //设置wifi列表的过期时间，单位是毫秒
        option.setIsNeedAddress(true) //设置是否需要地址信息
        option.setEnableSimulateGps(false) //设置是否需要过滤gps仿真结果
        option.setNeedNewVersionRgc(true)
        mLocationClient.setLocOption(option)

        mLocationClient.start() //开始定位

    }

    /**
     * A null-free, non-blank string such as "10,20,30" gives [10, 20, 30]; a blank one gives an
     * empty array. Every comma-separated part must be an integer for toInt.
     */
    private fun stringConvertInt(str: String): IntArray {
        if (isNull(str)) return intArrayOf()
        var array = str.split(",");
        var data = IntArray(array.size)

        for (i in 0 until array.size) {
            data[i] = array[i].toInt();
        }
        return data;
    }

    //为null、空或只含空白字符时返回true
    private fun isNull(param: String?): Boolean {
        if (param != null && param.isNotEmpty()) {
            // The trim predicate strips every char at or below a space, control characters
            // included.
            if (param.trim { it <= ' ' } != "") return false
        }
        return true
    }


    override fun createViewModel(): StepsModel {
        return StepsModel()
    }

    /**
     * Writes the current adapter items through AppConstant.saveOperate. Items must already be set,
     * because of the !!.
     */
    fun saveData() {
        AppConstant.saveOperate(adapter.items!!)

    }

    /**
     * The only running countdown. startCountdown cancels any earlier one, and onDestroy cancels
     * it.
     */
    var timer: Timer? = null;

    /**
     * Bound to the main looper because the Timer thread may not touch views. arg1 1 selects the
     * countdown text and any other value the ReactionCountdown text, and obj is the formatted
     * time.
     */
    val countdownHandler = object : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            // From API 24 the flagged fromHtml overload is used; older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                if (msg.arg1==1)   binding.warn.setText(Html.fromHtml(getString(R.string.countdown, msg.obj),Html.FROM_HTML_MODE_LEGACY)) else binding.warn.setText(Html.fromHtml(getString(R.string.ReactionCountdown, msg.obj),Html.FROM_HTML_MODE_LEGACY) )

            }else{
                if (msg.arg1==1)   binding.warn.setText(Html.fromHtml(getString(R.string.countdown, msg.obj))) else binding.warn.setText(Html.fromHtml(getString(R.string.ReactionCountdown, msg.obj)) )

            }

        }
    }

    /**
     * Starts a Timer that fires immediately and then every 1000 ms. It posts the current seconds
     * before decrementing, and cancels itself when seconds reaches 0.
     */
    private fun startCountdown(type:Int) {
        timer?.also {
            it.cancel()
        }
        timer = Timer();
        timer?.also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    // Hours, minutes and seconds each become two digits: 7 becomes "07", 0 becomes
                    // "00", and values above 9 are shown as they are.
                    val hour = seconds / 60 / 60%60
                    val min = seconds / 60%60
                    val sec = seconds%60

                    val hourString = if (hour>9) hour else if (hour > 0) "0" + hour else "00";
                    val minString = if (min>9) min else if (min > 0) "0" + min else "00";
                    val secString = if (sec>9) sec else if (sec > 0) "0" + sec else "00";

                    val s = "${hourString}h${minString}m${secString}s"
                    val message = Message()
                    message.obj = s
                    message.arg1 = type;
                    countdownHandler.sendMessage(message)

                    seconds--
                    if (seconds == 0) {
                        timer!!.cancel();
                    }
                }
            }, 0, 1000)
        }

    }


    /**
     * Stops the countdown and the location client so neither keeps running after the screen is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.also {
            it.cancel()
        }
        mLocationClient.stop()
    }


    override fun getLayoutId(): Int = R.layout.activity_steps
}
