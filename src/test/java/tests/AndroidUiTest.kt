/*
 * Robolectric tests for the Android UI bridges. They cover content-info building, input-content
 * and adapter delegates, showing the soft keyboard, profile-install results and swipe dismissal.
 * Further tests check child bounds in a padded layout, fragment result routing and dialog content
 * views. The rest cover back and layout callbacks through TaskRunner, the forward-only status
 * holder, and the target MultiWrapper holds for each int code. Most tests build fresh views on the
 * application context, while the keyboard checks start a full activity through host().
 */
package tests

import activity.*
import android.app.*
import android.content.*
import android.net.Uri
import android.os.*
import android.view.*
import android.widget.*
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentHostCallback
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.LaunchedFragmentInfo
import app.platform.bridge.*
import dispatch.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.*
import org.robolectric.*
import org.robolectric.shadows.*
import recycler.*
import result.*
import status.*
import windowinfo.*
import wrappers.*
import java.util.concurrent.*
import java.util.concurrent.atomic.*

@RunWith(RobolectricTestRunner::class)
class AndroidUiTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    // Reading this owner's lifecycle throws; setsDialogContentView passing shows that onChanged
    // there needs only a non-null owner.
    private val owner = object : androidx.lifecycle.LifecycleOwner { override val lifecycle get() = error("unused") }
    // setup runs the activity through create, start and resume and makes it visible, then returns
    // the controller.
    private fun host() = Robolectric.buildActivity(ComponentHostActivity::class.java).setup()

    @Test fun buildsContentInfo() {
        val clip = ClipData.newPlainText("l", "t"); val link = Uri.parse("a:b")
        // The bridge is itself the builder, created with the clip and source 2; flags and link are
        // set before build.
        val b = PlatformBridge(clip, 2)
        b.setExtras(Bundle()); b.setLinkUri(link); b.setFlags(1)
        with(b.build().impl) {
            assertEquals(listOf(clip, link, 1, 2), listOf(getClip(), getWrapped().linkUri, getFlags(), getSource()))
            // The compat toString wraps the platform ContentInfo's own toString.
            assertEquals("ContentInfoCompat{${getWrapped()}}", toString())
        }
    }

    // The content URI given to the bridge must reach the InputContentImpl delegate's info
    // unchanged.
    @Test fun holdsInputContent() = Uri.parse("content://a").let {
        val b = PlatformBridge(it, ClipDescription("d", emptyArray()), null)
        assertEquals(it, (b.delegate as inputcontent.InputContentImpl).info.contentUri)
    }

    // The adapter input is kept by identity as the delegate.
    @Test fun holdsAdapted() = object : adapters.AdapterInput {}.let { assertSame(it, PlatformBridge(it).delegate) }

    // Opens an activity and installs the view from the lambda. It then gives the window focus and
    // asks the bridge to focus that view. Idling the main looper lets posted work run before the
    // soft-input state is read.
    private fun shown(view: (Activity) -> View): Boolean {
        val c = host(); val a = c.get(); val b = PlatformBridge(view(a))
        c.windowFocusChanged(true); b.requestFocusOnView()
        ShadowLooper.idleMainLooper()
        return Shadows.shadowOf(a.getSystemService(android.view.inputmethod.InputMethodManager::class.java)).isSoftInputVisible
    }

    // Both cases must show the keyboard: first a focused EditText as content, then a plain View
    // handed to the bridge while an EditText in the same layout holds focus. && skips the second
    // case if the first fails.
    @Test fun showsKeyboard() = assertTrue(shown { EditText(it).also(it::setContentView) } && shown {
        val l = LinearLayout(it); val e = EditText(it)
        l.addView(e); it.setContentView(l); e.requestFocus(); View(it).also(l::addView)
    })

    @Test fun reportsProfileResult() {
        val r = androidx.profileinstaller.ProfileInstallReceiver(); val t = Exception(); val b = PlatformBridge(r)
        // Setting a result code on a BroadcastReceiver needs a pending result; this one is marked
        // ordered.
        r.pendingResult = BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0)
        b.onResultReceived(7, t); b.onProfileCompressed()
        val l = ShadowLog.getLogsForTag("ProfileInstaller")
        // Code 7 reaches the receiver, the first ProfileInstaller log carries the throwable, and
        // onProfileCompressed adds a second log.
        assertEquals(listOf(7, t, 2), listOf(r.resultCode, l[0].throwable, l.size))
    }

    // For i in 0..3, layout direction is i % 2 (RTL when 1) and swipe direction is i / 2. The
    // 50-wide view slides one width and fades to alpha 0 while perform returns true. For example,
    // i = 1 (RTL, direction 0) ends at left -50 and i = 2 at 50.
    @Test fun dismissesByDirection() = assertEquals(listOf(50, -50, -50, 50), (0..3).map {
        val v = object : View(ctx) { override fun getLayoutDirection() = it % 2 }
        v.layout(0, 0, 50, 10)
        assertTrue(PlatformBridge(com.google.android.material.behavior.SwipeDismissBehavior().apply { swipeDirection = it / 2 }).perform(v) && v.alpha == 0f)
        v.left
    })

    // The parent is 100×50 with padding 3,3,4,4, and the child sits at 20..30 with margins 1,1,2,2
    // and decor insets 5,5,6,6. The callback is made before layout and before the child is added,
    // so it must read the parent live.
    private fun bounds(m: (ViewGroup) -> BoundsCallback): List<Int> {
        val g = FrameLayout(ctx); g.setPadding(3, 3, 4, 4); val b = m(g); g.layout(0, 0, 100, 50)
        val c = View(ctx); g.addView(c)
        c.layoutParams = ItemLayoutParams(0, 0).apply { setMargins(1, 1, 2, 2); decorInsets.set(5, 5, 6, 6) }
        c.layout(20, 20, 30, 30)
        return b.run { listOf(parentStart, parentEnd, getChildStart(getChildAt(0)), getChildEnd(c)) }
    }

    // Horizontal: start 3 is the left padding and end 96 = 100 − 4. The child starts at 14 = 20 −
    // 5 − 1 and ends at 38 = 30 + 6 + 2.
    @Test fun horizontalBounds() = assertEquals(listOf(3, 96, 14, 38), bounds { PlatformBridge(ItemLayoutManager(it)) })

    // Vertical uses height 50, so end is 46 = 50 − 4. The child's top and bottom insets and
    // margins match its left and right ones, so start and end stay 14 and 38.
    @Test fun verticalBounds() = assertEquals(listOf(3, 46, 14, 38), bounds { MultiWrapper(LayoutManager(it), 0) })

    @Test fun deliversActivityResult() {
        val fm = FragmentManager(); val f = Fragment(); val i = Intent()
        // f is stored under who "w", and a launch with request code 5 is recorded for that who;
        // the result is routed through it.
        fm.mFragmentStore.add("w", f); fm.mLaunchedFragments.add(LaunchedFragmentInfo("w", 5))
        PlatformBridge(fm).onActivityResult(ActivityResultData(-1, i))
        assertEquals(listOf(5, -1, i), listOf(f.requestCode, f.resultCode, f.data))
    }

    @Test fun unmatchedResultWarns() {
        val fm = FragmentManager(); val b = PlatformBridge(fm); val r = ActivityResultData(0, null)
        // The first call has no launch record, and the second has one whose who "?" matches no
        // stored fragment; each logs one warning.
        b.onActivityResult(r); fm.mLaunchedFragments.add(LaunchedFragmentInfo("?", 1)); b.onActivityResult(r)
        assertEquals(2, ShadowLog.getLogsForTag("FragmentManager").size)
    }

    @Test fun suppliesRegistry() {
        // The host activity is a RegistryOwner returning reg, which the bridge must hand back as
        // is.
        val reg = Any(); val f = Fragment().apply { mHost = FragmentHostCallback().apply { activity = RegistryOwner { reg } } }
        assertSame(reg, PlatformBridge(f).activityResultRegistry2)
    }

    @Test fun setsDialogContentView() {
        // With a dialog, a view and showsDialog set, a non-null owner makes the view the dialog's
        // content, so the view gains a parent.
        val f = DialogFragment().apply { mShowsDialog = true; view = View(ctx); mDialog = Dialog(ctx) }
        MultiWrapper(f, 0).onChanged(owner)
        assertNotNull(f.view.parent)
    }

    @Test fun parentedDialogViewThrows() {
        val v = View(ctx); FrameLayout(ctx).addView(v)
        val w = MultiWrapper(DialogFragment().apply { mShowsDialog = true; view = v }, 0)
        // onChanged(null) returns quietly; with an owner, a view that already has a parent throws
        // IllegalStateException.
        w.onChanged(null)
        assertThrows(IllegalStateException::class.java) { w.onChanged(owner) }
    }

    @Test fun connectsBackDispatcher() {
        val a = host().get(); val d = BackDispatcher {}
        // Code 15 hands the activity's OnBackInvokedDispatcher to the dispatcher as its invoker.
        TaskRunner(15, a, d).run()
        assertSame(a.onBackInvokedDispatcher, d.invoker)
    }

    @Test fun deliversLayoutInfo() {
        val got = arrayListOf<LayoutInfo>(); val info = LayoutInfo()
        // Code 26 delivers info once, by identity, to the adapter's callback.
        TaskRunner(26, layoutbridge.LayoutCallbackAdapter(got::add), info).run()
        assertEquals(listOf(info), got)
    }

    @Test fun statusMovesForward() {
        val w = MultiWrapper(28); val a = Active(2); val b = Active(3)
        // Levels are 0 for Idle and Waiting, n for Active(n) and Long.MAX_VALUE for Done. Each
        // step records the state before updating. Waiting replaces Idle at the equal level 0,
        // Active(1) is ignored after Active(2), and Idle is ignored after Done.
        val seen = listOf(Waiting, a, Active(1), b, Done, Idle).map { s -> w.currentState().also { w.updateState(s) } }
        assertEquals(listOf(Idle, Waiting, a, a, b, Done, Done), seen + w.currentState())
    }

    @Test fun holdsTargets() {
        // Codes 13, 15, 27 and 99 hold a Registry, a CopyOnWriteArrayList, an AtomicInteger and a
        // ConcurrentHashMap; a View argument is held inside a ModernInsetsController.
        assertEquals(listOf(support.Registry::class, CopyOnWriteArrayList::class, AtomicInteger::class, ConcurrentHashMap::class),
            listOf(13, 15, 27, 99).map { MultiWrapper(it).target!!::class })
        View(ctx).let { assertSame(it, (MultiWrapper(it).target as insets.ModernInsetsController).view) }
    }
}
