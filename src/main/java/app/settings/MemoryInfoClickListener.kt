/*
 * Toggles target between GONE and VISIBLE on each click; when showing it, writes info plus system
 * and app memory use in megabytes into infoView. On every click, shown or hidden, it also logs
 * total and used system memory in bytes and the process memory stats from Debug.
 */
package app.settings

import app.util.AppUtils
import app.common.Holder
import android.app.ActivityManager
import android.os.Debug
import android.view.View
import com.lanterix.optimal.Main
import com.lanterix.optimal.utils.Out

class MemoryInfoClickListener(
    val target: View,
    val infoView: Out,
    val info: String,
    val owner: Holder
): View.OnClickListener {
    override fun onClick(v: View) {
        val cp = owner
        val currentVisibility = target.visibility
        val instance = cp.value as Main
        // INVISIBLE also counts as hidden and becomes visible.
        var visibility = View.GONE
        if (currentVisibility != View.VISIBLE) {
            visibility = View.VISIBLE
            val memoryInfo = ActivityManager.MemoryInfo()
            val systemService = instance.getSystemService("activity")
            (systemService as ActivityManager).getMemoryInfo(memoryInfo)
            // Each figure is divided by 1048576 (one MiB) and rounded down on its own; e.g.
            // totalMem of 4096 MiB and availMem of 1024 MiB give usedMb 3072 and usedPercent 75,
            // the percentage also truncated.
            val totalMb = memoryInfo.totalMem / 1048576L
            val usedMb = totalMb - (memoryInfo.availMem / 1048576L)
            val usedPercent = ((usedMb * 100) / totalMb)
            val runtime = Runtime.getRuntime()
            // App use is the runtime's totalMemory minus freeMemory, each truncated to MiB first,
            // so it covers only the Java heap.
            infoView.text = info + "\nSys: " + (usedMb.toString() + " Mb (" + usedPercent + "%)") + "\nApp: " + (((runtime.totalMemory() / 1048576L) - (runtime.freeMemory() / 1048576L)).toString() + " Mb") + "\n"
        }
        target.visibility = visibility
        // This second query logs unrounded byte values and runs whether the view was just shown or
        // hidden.
        val systemService = instance.getSystemService("activity")
        val activityManager = systemService as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val totalMemory = memoryInfo.totalMem
        val usedMemory = totalMemory - memoryInfo.availMem
        AppUtils.log("Total Memory:" + AppUtils.formatBytes(totalMemory))
        AppUtils.log("Used Memory:" + AppUtils.formatBytes(usedMemory))
        val memoryInfo2 = Debug.MemoryInfo()
        Debug.getMemoryInfo(memoryInfo2)
        AppUtils.log("Mem Stats:" + memoryInfo2.memoryStats)
    }
}
