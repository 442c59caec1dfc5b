/*
 * Runs one of fifteen numbered small jobs, or a fallback, picked by `kind`, on `target` with
 * `arg`. Each branch casts both values to the types it needs, so a wrong pairing fails with a
 * ClassCastException when the branch runs. Kind 9 builds the launcher screen: app grid, search,
 * notes pages, buttons and swipe detection. It assigns a fresh grid adapter and then posts a kind
 * 11 task on the UI thread. That task fills the adapter and starts a background refresh. The
 * instance holds only its three constructor values and keeps no other state between runs.
 */
package app.launch

import N0.p_2
import N0.r_2
import R.g_2
import R.j_2
import android.app.job.JobParameters
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import app.drawing.DrawingStore
import app.error.ErrorHost
import app.launcher.AppActionClickListener
import app.launcher.AppGridAdapter
import app.launcher.AppItemClickListener
import app.launcher.AppItemLongClickListener
import app.launcher.AppListLoader
import app.launcher.AppsRefreshFunction
import app.launcher.NotesAdapter
import app.common.Holder
import app.settings.ActionClickListener
import app.settings.ButtonClickListener
import app.settings.HomeRunnable
import app.settings.LauncherController
import app.settings.NoteColorListener
import app.settings.NoteLongClickListener
import app.settings.NotesToolbarListener
import app.settings.PageNavigationListener
import app.settings.PreferenceKeys
import app.settings.SwipeGestureListener
import app.threads.BackgroundThread
import app.transport.Priority
import app.util.AppUtils
import com.lanterix.optimal.Main
import com.lanterix.optimal.R
import com.lanterix.optimal.utils.ImgBtn
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/** Runs one of several small tasks, chosen by [kind], on [target] with [arg]. */
class TaskRunnable(
    val target: Any?,
    val kind: Int,
    val arg: Any?
) :
  Runnable {

  /** Adds the provider either to the pending set or, once resolved, adds its value. */
  private fun addProvider() {
        // Both casts throw unless target is a p_2 and arg is an m1.b_2, so this helper is only
        // valid from kind 1.
        val self = target as p_2
        val data = arg as m1.b_2

        // Reading `b` and adding happen in one step under self's monitor. While `b` is null the
        // provider itself is queued in `a`. Once `b` exists, the provider's resolved value from
        // get() is added instead.
        synchronized(self) {
            if (self.b == null) {
                self.a.add(data)
            } else {
                self.b.add(data.get())
            }
        }
  }

  override fun run() {
        // Any kind outside 0 to 14 falls into the else branch, which expects a k.V_2 target and a
        // Typeface arg.
        when (kind) {
            0 -> {
                val self = target as r_2
                val provider = arg as m1.b_2
                // This compares by identity against the r_2.d marker. After one successful run `b`
                // holds the provider, so running again on the same target throws.
                if (self.b !== r_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val listener: m1.a_2
                // `a` is taken and cleared and `b` is set under the lock. The listener is then
                // notified after the lock is released.
                synchronized(self) {
                    listener = self.a
                    self.a = null
                    self.b = provider
                }
                listener.e(provider)
            }
            1 -> {
                addProvider()
            }
            2 -> {
                val self = target as O0.a_2
                // This changes the priority of whatever thread runs this task, before `arg` runs.
                // A null policy `d` leaves the thread's current StrictMode policy in place.
                Process.setThreadPriority(self.c)

                val policy = self.d
                policy?.let { StrictMode.setThreadPolicy(it) }

                (arg as Runnable).run()
            }
            3 -> {
                val callable = target as Callable<*>
                val completer = arg as t1.c_2
                try {
                    val result = callable.call()
                    val future = completer.b as O0.i_2
                    // a null result is stored as the shared null marker
                    val value = result ?: p.h_2.g
                    // c(future) runs only when the b call on f returns true for this future, null
                    // and value.
                    if (p.h_2.f.b(future, null, value)) {
                        p.h_2.c(future)
                    }
                } catch (e: Exception) {
                    // Any Exception from call(), including a failed cast of completer.b, is handed
                    // to completer.z instead of propagating.
                    completer.z(e)
                }
            }
            4 -> {
                // On API 28 and above the main-looper handler comes from j_2.a; older versions use
                // a plain Handler.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    j_2.a(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }

                // Math.max(1000, 1) is 1000, so delay is 0 to 999. For example, 437 posts the g_2
                // runnable after 5437 ms.
                val delay = Random().nextInt(Math.max(1000, 1))

                handler.postDelayed(g_2(arg as Context, 0), (delay + 5000).toLong())
            }

            5 -> {
                (target as T0.o_2).c(arg as String, false)
            }
            6 -> {
                val controller = (target as T0.s_2).g
                val thread = Thread.currentThread()

                val currentTimeMillis = System.currentTimeMillis()

                val appReport = controller.n

                // Nothing is written when controller.n exists and its `e` flag reads true.
                if (appReport == null || !appReport.e.get()) {
                    // The time is passed on in whole seconds, for example 12345 ms becomes 12.
                    val seconds = currentTimeMillis / 1000L
                    val sessionId = controller.e()
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        val reporter = controller.m
                        val str = "Persisting non-fatal event for session " + sessionId
                        // The message is still built when verbose logging is off.
                        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                            Log.v("FirebaseCrashlytics", str, null)
                        }
                        // `thread` is the thread running this task, captured before any other work
                        // in this branch.
                        reporter.g(arg as Throwable, thread, sessionId, "error", seconds, false)
                    }
                }
            }
            7 -> {
                val self = target as LinearLayout
                val act = arg as Main
                // Hides the panel, then closes the soft keyboard using the search input's window
                // token.
                self.visibility = View.GONE

                val searchInput = act.getViews().searchInput
                val mgr = searchInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                mgr.hideSoftInputFromWindow(searchInput.windowToken, 0)
            }
            8 -> {
                val queue = target as app.transport.ReportSender

                try {
                    val transport = queue.transport
                    val priority = Priority.HIGHEST
                    // Any exception from these casts or calls is swallowed, so a failed send does
                    // not stop the latch below.
                    val context = (transport.a as j0.j_2).b(priority)

                    j0.q_2.a().d.a(context, 1)
                } catch (e: Exception) {
                }

                val finalLatch = arg as CountDownLatch

                // The countdown always runs after the try block, releasing whoever awaits the
                // latch even when sending failed.
                finalLatch.countDown()
            }
            9 -> {
                val controller: LauncherController = target as LauncherController
                val continuation = arg as LaunchTask

                val currentTimeMillis = System.currentTimeMillis()
                val app = controller.activity
                // Logs milliseconds elapsed since the activity's lastConfigChange.
                AppUtils.log("UI Ready at " + (currentTimeMillis - app.lastConfigChange))

                // Falls back to 1, Configuration.ORIENTATION_PORTRAIT, when resources or
                // configuration is null. Only then is the apps section height scaled.
                val orientation = app.resources?.configuration?.orientation ?: 1

                /** App grid */
                val ll = controller.appList
                val act = ll.main
                val views = act.getViews()
                val appGrid = views.appGrid
                appGrid.numColumns = ll.numColumns

                if (orientation == 1) {
                    AppUtils.setHeight(views.appsSection, ll.scale)
                }

                // A new adapter replaces any previous one on each run, before kind 11 fills it on
                // the UI thread.
                ll.adapter = AppGridAdapter(act)
                appGrid.adapter = ll.adapter
                val s = ll.appList
                if (ll.adapter != null) {
                    // Kind 11 fills the new adapter with ll.appList on the UI thread and starts a
                    // refresh.
                    val res = TaskRunnable(ll, 11, s)
                    ll.main.runOnUiThread(res)
                }

                appGrid.onItemClickListener = AppItemClickListener(ll)

                val options = AppUtils.inflate(act, R.layout.pvt_options)
                val cancel = options.findViewById<View>(R.id.btnCB) as Button
                // One shared Ref is given to the long-click listener and both action listeners, so
                // a value stored by one is seen by the others. It starts as an empty string.
                val selVal = Ref.ObjectRef<Any?>()
                selVal.element = ""
                appGrid.onItemLongClickListener = AppItemLongClickListener(ll, selVal, cancel, options)

                val apply = options.findViewById<View>(R.id.optApply) as ImgBtn
                apply.setOnClickListener(AppActionClickListener(ll, selVal))
                val remove = options.findViewById<View>(R.id.optRemove) as ImgBtn
                remove.setOnClickListener(AppActionClickListener(selVal, ll))

                /** Search */
                val v2 = act.getViews()

                val btnSearch = v2.searchButton
                btnSearch.setOnClickListener(ActionClickListener(v2, 1, ll))

                /** Notes */
                val controller2 = controller.notes
                val main = controller2.activity
                val v3 = main.getViews()

                val notesList = v3.notesList

                // The old adapter is detached before the new NotesAdapter is built for the active
                // page.
                if (notesList.adapter != null) {
                    notesList.adapter = null
                }

                // When notes are not marked visible, the hidden state is applied again through
                // setNotesVisible(false).
                if (!controller2.notesVisible) {
                    controller2.setNotesVisible(false)
                }

                // Pages are shown one-based: activePage 0 displays "1".
                val pageLabel = (controller2.activePage + 1).toString()
                v3.pageNumber.text = pageLabel

                val notesAdapter = NotesAdapter(main)
                controller2.adapter = notesAdapter
                // The unchecked cast requires activePage to be a valid index into allNotes, and
                // that element to be a note list.
                notesAdapter.data = controller2.allNotes.get(controller2.activePage) as List<com.lanterix.optimal.launcher.Notes.Note>
                notesList.adapter = controller2.adapter

                controller2.adapter?.notifyDataSetChanged()

                val allNotes = controller2.allNotes

                val v4 = main.getViews()

                // Mode 1 moves forward, mode 0 moves back.
                v4.pageForward.setOnClickListener(
                        PageNavigationListener(controller2, allNotes, 1)
                )
                v4.pageBack.setOnClickListener(
                        PageNavigationListener(controller2, allNotes, 0)
                )
                v4.notesToolButton.setOnClickListener(
                        NotesToolbarListener(
                                controller2, 1
                        )
                )

                // Alpha 115 of 255 makes both tints about 45 percent opaque.
                val lightRed = Color.argb(115, 195, 28, 28)
                val lightGreen = Color.argb(115, 28, 195, 28)

                notesList.onItemClickListener = NoteColorListener(controller2, lightRed, lightGreen)
                notesList.onItemLongClickListener = NoteLongClickListener(controller2)

                DrawingStore.prepareDrawing(app)

                val panel = app.getLayout()

                // ButtonClickListener codes used here: 1 for the overlay panel, 2 settings, 3
                // reload and 0 timer start.
                val overlayClick = ButtonClickListener(1, controller)

                (panel.second as LinearLayout).setOnClickListener(overlayClick)

                val settingsButton = app.getViews().settingsButton

                val settingsClick = ButtonClickListener(2, controller)

                settingsButton.setOnClickListener(settingsClick)

                val reloadButton = app.getViews().reloadButton

                val reloadClick = ButtonClickListener(3, controller)

                reloadButton.setOnClickListener(reloadClick)

                AppUtils.log("Launcher.kt rendered at:" + (System.currentTimeMillis() - app.lastConfigChange))

                // swipe distance: the larger of a density based length and 300dp
                val swipeThresh = Math.max(
                        (1.3779528f * Resources.getSystem().displayMetrics.xdpi).toInt(),
                        AppUtils.dpToPx(300)
                )

                // Example: at xdpi 320 the first term is 440 px. If dpToPx(300) returns more than
                // that, its value is used as the threshold instead.
                controller.gestureDetector = GestureDetector(app, SwipeGestureListener(swipeThresh, controller))

                controller.timerState = Holder(app, 14)

                val timerStart = app.getViews().timerStart

                val timerStartClick = ButtonClickListener(0, controller)

                timerStart.setOnClickListener(timerStartClick)

                val files = app.getFiles()
                val clockKey = PreferenceKeys.lookupName("ClockVisibility")
                // The stored clock setting is read with a false default. The Boolean cast fails if
                // the stored value has another type.
                val enabled = files.read(false, clockKey) as Boolean

                if (enabled) {
                    val update = HomeRunnable(1, controller)
                    app.runOnUiThread(update)
                }

                // The continuation is resumed only after all the setup above has finished.
                continuation.D(Unit)
            }

            10 -> {
                val self: LinearLayout = target as LinearLayout
                val overlay = arg as Holder

                // Visibility is written only when the layout is not already GONE.
                if (self.visibility != View.GONE) {
                    self.visibility = View.GONE
                }

                // overlay.extra must be a Holder whose value is a ScrollView, and overlay.value
                // must be the Main activity.
                val popupView: ScrollView = (overlay.extra as Holder).value as ScrollView

                AppUtils.showPopup(overlay.value as Main, popupView, 75, 60, null)
            }

            11 -> {
                val loader = target as AppListLoader
                val s = arg as Pair<*, *>

                val appLists = loader.adapter

                if (appLists != null) {
                    // The adapter gets a new Pair built from s.first and s.second, not the arg object
                    // itself.
                    appLists.appList = Pair(s.first, s.second)
                    appLists.notifyDataSetChanged()
                }

                // The background refresh starts even when the loader has no adapter.
                val refresh = AppsRefreshFunction(loader, 1)
                BackgroundThread(refresh).start()
            }

            12 -> {
                val task = arg as Runnable
                val output = target as d.m_2

                try {
                    task.run()
                } finally {
                    output.a()
                }
            }

            13 -> {
                val host = target as ErrorHost
                val text = arg as String
                val msgBox = V0.m_2(host)
                val params = msgBox.b as d.c_2
                // Title, message and button label are set on the builder's params before a()
                // builds the dialog. The OK label is read through params.a.
                params.d = "An error occurred"
                params.f = text
                params.g = params.a.getText(android.R.string.ok)

                val alertBox = msgBox.a()
                alertBox.show()
            }

            14 -> {
                val self: JobInfoSchedulerService = target as JobInfoSchedulerService
                val params = arg as JobParameters
                // Passing false to jobFinished tells the scheduler not to reschedule this job.
                self.jobFinished(params, false)
            }

            else -> {
                (target as k.V_2).b(arg as Typeface)
            }
        }
    }
}
