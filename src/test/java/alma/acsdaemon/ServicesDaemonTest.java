/*
 * Tests each single-service start and stop call of the daemon and of its CDB object against one
 * shared daemon process that runs the stub service command. Most tests work on their own instance
 * number, so the services they start do not collide in the shared daemon. Results come either from
 * a Recorder's callbacks or as thrown exceptions when the callback is null. Lines the services
 * print are checked through the daemon's output, and the services' own processes are found among
 * the daemon process's descendants. The shutdown test is ordered last because it ends the shared
 * daemon.
 */
package alma.acsdaemon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.function.Executable;

import alma.ACSErrTypeCommon.BadParameterEx;
import alma.acsdaemonErrType.FailedToGetAcsStatusEx;
import alma.acsdaemonErrType.ServiceAlreadyRunningEx;
import alma.acsdaemonErrType.ServiceNotRunningEx;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServicesDaemonTest
{
    static RunningDaemon running;
    static ServicesDaemon daemon;
    static CDBImp cdb;
    /**
     * JUnit creates a new test instance for each method, so every test gets its own fresh
     * recorder.
     */
    final RunningDaemon.Recorder recorder = new RunningDaemon.Recorder();

    /**
     * Lets one helper drive any start or stop call while passing checked exceptions through.
     */
    interface Call
    {
        void on(DaemonCallback callback) throws Exception;
    }

    @BeforeAll
    static void startDaemon() throws Exception
    {
        running = new RunningDaemon(RunningDaemon.stub());
        daemon = running.daemon;
        cdb = running.cdb;
    }

    /**
     * Starts a service, which the callback and the service's own output confirm, starts it again,
     * stops it, and stops it again.
     */
    void startAndStop(String key, String line, Call start, Call stop) throws Exception
    {
        DaemonCallback callback = recorder.callback();
        start.on(callback);
        // The recorded line is the key, instance 1 and the success flag.
        assertEquals(key + " 1 true", recorder.next());
        running.awaitOutput(line);
        // With a null callback, the repeated start reports its failure as an exception.
        assertThrows(ServiceAlreadyRunningEx.class, () -> start.on(null));
        stop.on(callback);
        assertEquals(key + " 1 true", recorder.next());
        assertThrows(ServiceNotRunningEx.class, () -> stop.on(null));
    }

    @Test
    void startsAndStopsEachService() throws Exception
    {
        // The instance is effectively final, so the lambdas below can capture it.
        short i = 1;
        startAndStop("naming_service", "naming_service 1  MANAGER",
            cb -> daemon.start_naming_service(cb, i), cb -> daemon.stop_naming_service(cb, i));
        startAndStop("notification_service NotifyA", "notification_service 1 NotifyA MANAGER",
            cb -> daemon.start_notification_service("NotifyA", cb, i), cb -> daemon.stop_notification_service("NotifyA", cb, i));
        startAndStop("manager dom", "manager 1 dom true MANAGER",
            cb -> daemon.start_manager("dom", cb, i, true), cb -> daemon.stop_manager("dom", cb, i));
        startAndStop("logging_service LogA", "logging_service 1 LogA MANAGER",
            cb -> daemon.start_logging_service("LogA", cb, i), cb -> daemon.stop_logging_service("LogA", cb, i));
        startAndStop("interface_repository", "interface_repository 1 true false MANAGER",
            cb -> daemon.start_interface_repository(true, false, cb, i), cb -> daemon.stop_interface_repository(cb, i));
        startAndStop("alarm_service", "alarm_service 1  MANAGER",
            cb -> daemon.start_alarm_service(cb, i), cb -> daemon.stop_alarm_service(cb, i));
        startAndStop("acs_log", "acs_log 1  MANAGER",
            cb -> daemon.start_acs_log(cb, i), cb -> daemon.stop_acs_log(cb, i));
        // The XML and RDB CDBs both report as "cdb" and fill the same slot for the instance. The
        // RDB one is started and stopped through the CDB object.
        startAndStop("cdb", "xml_cdb 1 false /cdb/one MANAGER",
            cb -> daemon.start_xml_cdb(cb, i, false, "/cdb/one"), cb -> daemon.stop_cdb(cb, i));
        startAndStop("cdb", "rdb_cdb 1 true config1 MANAGER",
            cb -> cdb.start_rdb_cdb(cb, i, true, "config1"), cb -> cdb.stop_cdb(cb, i));
    }

    @Test
    void daemonAndImpShareTheCdbAndItsStatus() throws Exception
    {
        short i = 2;
        assertTrue(cdb.ping());
        assertEquals(ServiceState.NOT_EXISTING, cdb.get_service_status(i));
        daemon.start_xml_cdb(null, i, false, "/cdb/two");
        assertEquals(ServiceState.RUNNING, cdb.get_service_status(i));
        // A running CDB of either kind occupies the instance, so an RDB start is refused while the
        // XML CDB runs.
        assertThrows(ServiceAlreadyRunningEx.class, () -> cdb.start_rdb_cdb(null, i, false, "config2"));
        cdb.stop_cdb(null, i);
        assertEquals(ServiceState.NOT_EXISTING, cdb.get_service_status(i));
        assertThrows(ServiceNotRunningEx.class, () -> daemon.stop_cdb(null, i));

        daemon.start_rdb_cdb(null, i, false, "config2");
        // The CDB process is killed from outside. The loop polls for at most 100 times 100 ms,
        // which is 10 seconds, until the status leaves RUNNING.
        service("config2").destroy();
        for (int n = 0; n < 100 && cdb.get_service_status(i) == ServiceState.RUNNING; n++)
            Thread.sleep(100);
        assertEquals(ServiceState.DEFUNCT, cdb.get_service_status(i));
        // A defunct CDB can be started again without being stopped first.
        daemon.start_rdb_cdb(null, i, false, "config2");
        assertEquals(ServiceState.RUNNING, cdb.get_service_status(i));
        daemon.stop_cdb(null, i);
    }

    @Test
    void rejectsBadParameters()
    {
        short i = 1;
        // Each call carries a negative instance number or an empty name, path or configuration.
        // All of them must be refused with BadParameterEx.
        for (Executable call : new Executable[] {
                () -> daemon.start_naming_service(null, (short) -1),
                () -> daemon.stop_acs_log(null, (short) -1),
                () -> daemon.start_acs(null, (short) -1, ""),
                () -> cdb.get_service_status((short) -1),
                () -> daemon.start_notification_service("", null, i),
                () -> daemon.stop_logging_service("", null, i),
                () -> daemon.start_manager("", null, i, false),
                () -> daemon.start_xml_cdb(null, i, false, ""),
                () -> cdb.start_rdb_cdb(null, i, false, "") })
            assertThrows(BadParameterEx.class, call);
    }

    @Test
    void managerReferenceReachesServicesStartedAfterwards() throws Exception
    {
        short i = 3;
        daemon.start_naming_service(null, i);
        // The reference is set after the naming service has started, so only the two services
        // started after it receive it in their environment.
        daemon.set_manager_reference(i, "corbaloc::manager:3000/Manager");
        daemon.start_alarm_service(null, i);
        daemon.start_xml_cdb(null, i, true, "/cdb/three");
        // The trailing newline makes the check match the whole reference value rather than just a
        // prefix of it.
        running.awaitOutput("naming_service 3  MANAGER_REFERENCE=\n");
        running.awaitOutput("alarm_service 3  MANAGER_REFERENCE=corbaloc::manager:3000/Manager\n");
        running.awaitOutput("xml_cdb 3 true /cdb/three MANAGER_REFERENCE=corbaloc::manager:3000/Manager\n");
        daemon.stop_naming_service(null, i);
        daemon.stop_alarm_service(null, i);
        daemon.stop_cdb(null, i);
    }

    @Test
    void startsStopsAndReportsTheWholeInstance() throws Exception
    {
        short i = 5;
        DaemonSequenceCallback callback = recorder.sequenceCallback();
        daemon.start_acs(callback, i, " -b  3 ");
        assertEquals(Set.of("start_acs 5 true instance 5 started", "all_done"), recorder.next(2));
        // The options given as " -b  3 " come back as "-b 3", with the outer spaces dropped and
        // the double space reduced to one.
        assertEquals("instance 5: started -b 3\n", daemon.status_acs(i));
        daemon.stop_acs(callback, i, "");
        assertEquals(Set.of("stop_acs 5 true instance 5 stopped", "all_done"), recorder.next(2));
        assertEquals("instance 5: stopped\n", daemon.status_acs(i));
        daemon.stop_acs(callback, i, "");
        // Stopping an instance that is already stopped fails, and the message carries the
        // command's exit code 1.
        assertEquals(Set.of("stop_acs 5 false exit code 1: instance 5 is not started", "all_done"), recorder.next(2));
    }

    @Test
    void reportsACommandThatCannotBeLaunched() throws Exception
    {
        // A second daemon whose service command path does not exist. The finally block shuts it
        // down even when an assertion fails.
        RunningDaemon broken = new RunningDaemon("/nonexistent/acsdaemon-service");
        try {
            broken.daemon.start_naming_service(recorder.callback(), (short) 0);
            // A failed launch arrives through the callback as false rather than as an exception,
            // and the service is never recorded as existing.
            assertTrue(recorder.next().startsWith("naming_service 0 false cannot launch naming_service"));
            assertEquals(ServiceState.NOT_EXISTING, broken.cdb.get_service_status((short) 0));
            assertThrows(FailedToGetAcsStatusEx.class, () -> broken.daemon.status_acs((short) 0));
        } finally {
            broken.daemon.shutdown();
        }
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void shutdownStopsEveryServiceAndTheDaemon() throws Exception
    {
        short i = 6;
        daemon.start_manager("dom", null, i, false);
        daemon.start_xml_cdb(null, i, false, "/cdb/six");
        ProcessHandle manager = service("dom"), xmlCdb = service("/cdb/six");
        // Shutting down the CDB object ends the CDB process but leaves the manager running. After
        // that the CDB object itself no longer exists.
        cdb.shutdown();
        assertTrue(manager.isAlive());
        assertTrue(xmlCdb.onExit().get(10, TimeUnit.SECONDS) != null);
        assertThrows(org.omg.CORBA.OBJECT_NOT_EXIST.class, () -> cdb.ping());
        daemon.shutdown();
        // Shutting down the daemon ends the daemon process, and the manager it started ends as
        // well.
        assertTrue(running.process.waitFor(20, TimeUnit.SECONDS));
        assertTrue(manager.onExit().get(10, TimeUnit.SECONDS) != null);
    }

    /**
     * Returns the first descendant of the daemon process whose command line contains the argument.
     * A process with no readable command line counts as empty, and get throws if nothing matches.
     */
    static ProcessHandle service(String argument)
    {
        return running.process.descendants().filter(p -> p.info().commandLine().orElse("").contains(argument))
            .findFirst().get();
    }
}
