/*
 * Tests how the daemon builds service definitions and how it starts and stops the services a
 * definition lists. One daemon is started with the stub service command before the first test, and
 * every test in the class shares it until it is shut down after the last one. The builder tests
 * write XML, check it for validity and reload it under another instance number. The last test
 * starts, restarts and stops a three-service definition. It reads each service's result from a
 * recorder's sequence callback and each service's printed arguments from the daemon's output.
 */
package alma.acsdaemon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.StringHolder;

import alma.ACSErrTypeCommon.BadParameterEx;

class ServiceDefinitionTest
{
    /**
     * Set once in startDaemon and read by every test, so state left by one test is still there in
     * the next.
     */
    static RunningDaemon running;
    static ServicesDaemon daemon;

    @BeforeAll
    static void startDaemon() throws Exception
    {
        running = new RunningDaemon(RunningDaemon.stub());
        daemon = running.daemon;
    }

    @AfterAll
    static void stopDaemon() throws Exception
    {
        // Runs once after all tests and ends the daemon that every test shared.
        daemon.shutdown();
    }

    @Test
    void buildsADefinitionAndReadsItBack() throws Exception
    {
        ServiceDefinitionBuilder builder = daemon.create_service_definition_builder((short) 7);
        assertEquals(7, builder.acs_instance_number());
        builder.add_naming_service("host1");
        builder.add_notification_service("NotifyA", "host1");
        builder.add_manager("host2", "dom", true);
        builder.add_acs_log("host1");
        builder.add_logging_service("host1", "LogA");
        builder.add_interface_repository("host1", true, false);
        builder.add_xml_cdb("host1", false, "/cdb");
        builder.add_alarm_service("host1");
        String definition = builder.get_services_definition();
        // Only the first three elements are compared. Their attributes come out in name order, so
        // host appears before name even though add_notification_service takes the name first.
        assertTrue(definition.startsWith("<services_definition instance=\"7\"><naming_service host=\"host1\"/>"
            + "<notification_service host=\"host1\" name=\"NotifyA\"/>"
            + "<manager domain=\"dom\" host=\"host2\" recovery=\"true\"/>"), definition);
        StringHolder why = new StringHolder();
        assertTrue(builder.is_valid(why));
        assertEquals("", why.value);

        ServiceDefinitionBuilder copy = daemon.create_service_definition_builder((short) 8);
        copy.add_services_definition(definition);
        // Reloading into a builder for instance 8 changes only the instance attribute; every
        // service element comes back exactly as written.
        assertEquals(definition.replace("instance=\"7\"", "instance=\"8\""), copy.get_services_definition());
        copy.close();
        // A closed builder no longer exists as a CORBA object, so any later call on it fails.
        assertThrows(org.omg.CORBA.OBJECT_NOT_EXIST.class, () -> copy.acs_instance_number());
        builder.close();
    }

    @Test
    void rejectsBadParametersAndInvalidDefinitions() throws Exception
    {
        assertThrows(BadParameterEx.class, () -> daemon.create_service_definition_builder((short) -1));
        ServiceDefinitionBuilder builder = daemon.create_service_definition_builder((short) 7);
        assertThrows(BadParameterEx.class, () -> builder.add_alarm_service(""));
        assertThrows(BadParameterEx.class, () -> builder.add_logging_service("host1", ""));
        // The three rejected calls add nothing, so the builder is still empty when is_valid
        // reports that it holds no service.
        assertThrows(BadParameterEx.class, () -> builder.add_services_definition("<services_definition"));
        StringHolder why = new StringHolder();
        assertFalse(builder.is_valid(why));
        assertEquals("the definition holds no service", why.value);
        builder.add_manager("host1", "dom", false);
        // Two managers of the same domain count as a duplicate even when they are on different
        // hosts.
        builder.add_manager("host2", "dom", true);
        assertFalse(builder.is_valid(why));
        assertEquals("the definition holds manager dom twice", why.value);
        builder.close();
        assertThrows(BadParameterEx.class, () -> daemon.start_services("no definition", true, null));
        assertThrows(BadParameterEx.class, () -> daemon.stop_services("<services_definition/>", null));
    }

    @Test
    void startsAndStopsTheServicesOfADefinition() throws Exception
    {
        ServiceDefinitionBuilder builder = daemon.create_service_definition_builder((short) 9);
        builder.add_naming_service("host1");
        builder.add_manager("host2", "dom", false);
        builder.add_xml_cdb("host1", true, "/cdb/nine");
        String definition = builder.get_services_definition();
        builder.close();
        RunningDaemon.Recorder recorder = new RunningDaemon.Recorder();
        DaemonSequenceCallback callback = recorder.sequenceCallback();

        // Each service reports one line made of its key, the instance and a success flag, and
        // all_done follows. Comparing sets accepts the services reporting in any order.
        daemon.start_services(definition, false, callback);
        assertEquals(Set.of("naming_service 9 true", "manager dom 9 true", "xml_cdb 9 true", "all_done"), recorder.next(4));
        // Each stub service prints its arguments. The manager line shows recovery false, as added
        // above.
        running.awaitOutput("naming_service 9  MANAGER");
        running.awaitOutput("manager 9 dom false MANAGER");
        running.awaitOutput("xml_cdb 9 true /cdb/nine MANAGER");
        // Both restarts find every service already running. With the flag true each one is still
        // reported as a success, while with false the same message comes back as a failure.
        daemon.start_services(definition, true, callback);
        assertEquals(Set.of("naming_service 9 true naming_service of instance 9 is already running",
            "manager dom 9 true manager dom of instance 9 is already running",
            "xml_cdb 9 true cdb of instance 9 is already running", "all_done"), recorder.next(4));
        daemon.start_services(definition, false, callback);
        assertEquals(Set.of("naming_service 9 false naming_service of instance 9 is already running",
            "manager dom 9 false manager dom of instance 9 is already running",
            "xml_cdb 9 false cdb of instance 9 is already running", "all_done"), recorder.next(4));

        daemon.stop_services(definition, callback);
        assertEquals(Set.of("naming_service 9 true", "manager dom 9 true", "xml_cdb 9 true", "all_done"), recorder.next(4));
        // The CDB object reads the same per-instance state as the daemon, so it sees the stop.
        assertEquals(ServiceState.NOT_EXISTING, running.cdb.get_service_status((short) 9));
        daemon.stop_services(definition, callback);
        assertEquals(Set.of("naming_service 9 false naming_service of instance 9 is not running",
            "manager dom 9 false manager dom of instance 9 is not running",
            "xml_cdb 9 false cdb of instance 9 is not running", "all_done"), recorder.next(4));
    }
}
