/*
 * Robolectric tests for TypeSwitchTask's factory and reporting branches. They check which
 * extractor module each type builds and how feature state drives reporting flags. They also cover
 * report listeners and the crash shield, report uploads, invoke's argument checks and provider
 * aggregation. Tests share static settings, listeners and shield state, so the name order matters
 * where noted.
 */
package tests

import app.dispatch.*
import app.platform.bridge.*
import collect.ArrayListView
import components.*
import container.*
import defaults.CalendarDefaults
import media.StandaloneExtractor
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import providers.*
import reporting.*
import reports.ReportServer
import safety.CrashShield
import settings.*

// Blocks stay: "throwable..." must run after "listener...".
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class FactoriesReportingTest {
    // createModules must return exactly one module, since single throws otherwise.
    private fun module(t: Int) = TypeSwitchTask(t).createModules().single()
    private val set = setOf(object : ProviderEntry {})
    // getSet answers only for the ProviderEntry key, with the one-entry set; any other key gets
    // null from the map lookup.
    private val container = object : DependencyContainer {
        override fun <T> getSet(key: ComponentKey<T>) =
            mapOf<Any, Any>(ComponentKey.of(ProviderEntry::class.java) to set)[key] as Set<T>
    }
    private fun report(t: Int, on: Boolean = true) = TypeSwitchTask(t).setReportingEnabled(on)
    private fun aggregate(t: Int) = TypeSwitchTask(t).createComponent(container) as ProviderAggregate

    @Test fun type10MakesBasic() = assertTrue(module(10) is BasicExtractor)
    @Test fun type11MakesSimple() = assertTrue(module(11) is SimpleExtractor)
    @Test fun type12MakesFlagged() = assertTrue(module(12) is FlaggedExtractor)
    @Test fun type13MakesPlain() = assertTrue(module(13) is PlainExtractor)
    @Test fun otherTypeMakesStandalone() = assertTrue(module(3) is StandaloneExtractor)

    @Test fun type14MakesTimedWithDefaults() = with(module(14) as TimedExtractor) {
        // Type 14 uses the shared default calendar and an empty reader config list.
        assertTrue(calendar === CalendarDefaults.CALENDAR && readerFactory.config === ArrayListView.EMPTY)
    }

    // With the feature and the crash-report kind enabled, type 24 turns crash reporting on and
    // error reporting off.
    @Test fun type24SwitchesKindsByState() {
        FeatureState.setEnabled(true)
        FeatureState.setEnabled(ReportKind.CrashReport, true)
        Settings.errorReportingEnabled = true
        report(24)
        assertTrue(Settings.crashReportingEnabled && !Settings.errorReportingEnabled)
    }

    @Test fun featureStateOffDoesNothing() {
        // With the feature off, enabling a kind has no effect.
        FeatureState.setEnabled(false)
        FeatureState.setEnabled(ReportKind.AnrReport, true)
        report(24)
        assertFalse(Settings.anrReportingEnabled)
    }

    // Must run before the throwable test: once the shield blocks, type 25 adds no listener.
    @Test fun listenerIsSeenByRefresh() {
        report(25)
        assertTrue(ListenerRegistry.listeners.last().refreshed)
    }

    // A listener whose refresh throws makes the shield block PlatformBridge, after which type-25
    // calls add no listener.
    @Test fun throwableBlocksShieldAndSkipsLaterCalls() = with(ListenerRegistry.listeners) {
        add(object : ReportListener() { override fun onRefresh() { throw Error() } })
        report(25)
        assertTrue(CrashShield.isBlocked(PlatformBridge::class.java))
        val n = size
        report(25)
        assertEquals(n, size)
    }

    @Test fun types26To28LatchFlags() {
        for (t in 26..28) report(t)
        // Type 26 with false leaves the primary flag on, so each flag only latches on.
        report(26, false)
        assertTrue(Settings.primaryFeatureEnabled && Settings.secondaryFeatureEnabled && Settings.tertiaryFeatureEnabled)
    }

    // Two throwables handed to the shield must each be uploaded once, in order, after two type-0
    // reports. An empty task on the settings executor is awaited before checking.
    @Test fun otherTypeUploadsReports() {
        val sent = List(2) { Error() }
        for (t in sent) CrashShield.handleThrowable(javaClass, t)
        repeat(2) { report(0) }
        Settings.getExecutor().submit(Runnable {}).get()
        assertEquals(sent, ReportServer.received.filter(sent::contains))
    }

    @Test fun invokeTakesOnlyDeclarations() {
        // Each construction accepts a Declaration, throws NullPointerException on null and
        // ClassCastException on an Int.
        for (l in listOf(TypeSwitchTask(Host(), true), TypeSwitchTask(Host(), ""), TypeSwitchTask(2))) {
            l.invoke(Declaration())
            assertThrows(NullPointerException::class.java) { l.invoke(null) }
            assertThrows(ClassCastException::class.java) { l.invoke(1) }
        }
    }

    // Entries come from the container by identity, and both types share the one DefaultProvider
    // instance.
    @Test fun componentJoinsEntriesWithOneDefault() {
        val a = aggregate(1)
        assertSame(set, a.entries)
        assertSame(DefaultProvider.instance, a.defaultProvider)
        assertSame(a.defaultProvider, aggregate(2).defaultProvider)
    }

    // Passes as long as release returns without throwing.
    @Test fun releaseDoesNothing() = TypeSwitchTask(1).release()
}
