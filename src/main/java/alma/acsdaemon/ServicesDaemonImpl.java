/*
 * The services daemon: starts and stops the services of a control system, one set per instance
 * number, the services of a definition, and the whole instance, for clients on the network. main
 * starts the ORB, serves the daemon and the CDB imp, and writes their references to
 * ServicesDaemon.ior and CDBImp.ior in the working directory.
 */
package alma.acsdaemon;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.w3c.dom.Element;

import alma.ACSErrTypeCommon.BadParameterEx;
import alma.ACSErrTypeCommon.NoResourcesEx;
import alma.acsdaemonErrType.FailedToGetAcsStatusEx;
import alma.acsdaemonErrType.ServiceAlreadyRunningEx;
import alma.acsdaemonErrType.ServiceNotRunningEx;

/**
 * The CDB operations are forwarded to the CDB imp; every other service runs through this class's
 * own ServiceProcesses.
 */
public class ServicesDaemonImpl extends ServicesDaemonPOA
{
    /**
     * Separate from the CDB imp's tracker, so a CDB process is never tracked here and stopAll here
     * does not reach it; shutdown therefore calls both.
     */
    private final ServiceProcesses processes = new ServiceProcesses();
    private final ORB orb;
    private final POA poa;
    /**
     * Forwarding to the imp means that a CDB started through the daemon and stopped through the
     * CDBImp reference, or the reverse, is found as the same process.
     */
    private final CDBImpImpl cdb;

    public ServicesDaemonImpl(ORB orb, POA poa, CDBImpImpl cdb)
    {
        this.orb = orb;
        this.poa = poa;
        this.cdb = cdb;
    }

    public static void main(String[] args) throws Exception
    {
        ORB orb = ORB.init(args, null);
        POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        // Activating the POA manager first lets requests be dispatched as soon as the references
        // below are published.
        poa.the_POAManager().activate();
        // The imp activates itself in its constructor, so its reference exists before its file is
        // written.
        CDBImpImpl cdb = new CDBImpImpl(poa);
        ServicesDaemonImpl daemon = new ServicesDaemonImpl(orb, poa, cdb);
        Files.write(Paths.get("CDBImp.ior"), orb.object_to_string(cdb.reference()).getBytes());
        // servant_to_reference activates the daemon in the root POA on this first call, which that
        // POA's implicit activation policy allows.
        Files.write(Paths.get("ServicesDaemon.ior"), orb.object_to_string(poa.servant_to_reference(daemon)).getBytes());
        // Printed only after both files exist; the test helper waits for this line before reading
        // them.
        System.out.println("services daemon ready");
        // Blocks, serving requests, until shutdown ends the ORB.
        orb.run();
    }

    public void start_naming_service(DaemonCallback callback, short instance_number)
        throws BadParameterEx, ServiceAlreadyRunningEx
    {
        // The service name is both the tracking key and the command's first argument, so the
        // command gets the service, then the instance number.
        processes.start(callback, instance_number, "naming_service", "naming_service");
    }

    public void stop_naming_service(DaemonCallback callback, short instance_number)
        throws BadParameterEx, ServiceNotRunningEx
    {
        processes.stop(callback, instance_number, "naming_service");
    }

    public void start_notification_service(String name, DaemonCallback callback, short instance_number)
        throws BadParameterEx, ServiceAlreadyRunningEx
    {
        // The name is part of the key, so one instance can run several notification services at
        // once. For name nc1 on instance 0 the process is tracked as "notification_service nc1@0"
        // and the command gets notification_service 0 nc1.
        processes.start(callback, instance_number, "notification_service " + ServiceProcesses.required(name, "name"),
            "notification_service", name);
    }

    public void stop_notification_service(String name, DaemonCallback callback, short instance_number)
        throws BadParameterEx, ServiceNotRunningEx
    {
        // The key is rebuilt from the name, so the name must match the one given at start.
        processes.stop(callback, instance_number, "notification_service " + ServiceProcesses.required(name, "name"));
    }

    public void start_manager(String domain, DaemonCallback callback, short instance_number, boolean recovery)
        throws BadParameterEx, ServiceAlreadyRunningEx
    {
        // The key holds the domain only, and recovery follows the domain on the command: domain d,
        // instance 2, recovery on gives manager 2 d true.
        processes.start(callback, instance_number, "manager " + ServiceProcesses.required(domain, "domain"),
            "manager", domain, Boolean.toString(recovery));
    }

    public void stop_manager(String domain, DaemonCallback callback, short instance_number)
        throws BadParameterEx, ServiceNotRunningEx
    {
        processes.stop(callback, instance_number, "manager " + ServiceProcesses.required(domain, "domain"));
    }

    public void start_logging_service(String name, DaemonCallback callback, short instance_number)
        throws BadParameterEx, ServiceAlreadyRunningEx
    {
        processes.start(callback, instance_number, "logging_service " + ServiceProcesses.required(name, "name"),
            "logging_service", name);
    }

    public void stop_logging_service(String name, DaemonCallback callback, short instance_number)
        throws BadParameterEx, ServiceNotRunningEx
    {
        processes.stop(callback, instance_number, "logging_service " + ServiceProcesses.required(name, "name"));
    }

    public void start_interface_repository(boolean load, boolean wait_load, DaemonCallback callback, short instance_number)
        throws BadParameterEx, ServiceAlreadyRunningEx
    {
        // Keyed without its flags, so there is one repository per instance whatever load and
        // wait_load are.
        processes.start(callback, instance_number, "interface_repository", "interface_repository",
            Boolean.toString(load), Boolean.toString(wait_load));
    }

    public void stop_interface_repository(DaemonCallback callback, short instance_number)
        throws BadParameterEx, ServiceNotRunningEx
    {
        processes.stop(callback, instance_number, "interface_repository");
    }

    public void start_alarm_service(DaemonCallback callback, short instance_number)
        throws BadParameterEx, ServiceAlreadyRunningEx
    {
        processes.start(callback, instance_number, "alarm_service", "alarm_service");
    }

    public void stop_alarm_service(DaemonCallback callback, short instance_number)
        throws BadParameterEx, ServiceNotRunningEx
    {
        processes.stop(callback, instance_number, "alarm_service");
    }

    public void start_acs_log(DaemonCallback callback, short instance_number)
        throws BadParameterEx, ServiceAlreadyRunningEx
    {
        processes.start(callback, instance_number, "acs_log", "acs_log");
    }

    public void stop_acs_log(DaemonCallback callback, short instance_number)
        throws BadParameterEx, ServiceNotRunningEx
    {
        processes.stop(callback, instance_number, "acs_log");
    }

    public void start_xml_cdb(DaemonCallback callback, short instance_number, boolean recovery, String xml_cdb_dir)
        throws BadParameterEx, ServiceAlreadyRunningEx
    {
        cdb.start_xml_cdb(callback, instance_number, recovery, xml_cdb_dir);
    }

    public void start_rdb_cdb(DaemonCallback callback, short instance_number, boolean recovery, String config_name)
        throws BadParameterEx, ServiceAlreadyRunningEx
    {
        cdb.start_rdb_cdb(callback, instance_number, recovery, config_name);
    }

    public void stop_cdb(DaemonCallback callback, short instance_number)
        throws BadParameterEx, ServiceNotRunningEx
    {
        cdb.stop_cdb(callback, instance_number);
    }

    public ServiceDefinitionBuilder create_service_definition_builder(short instance_number)
        throws BadParameterEx, NoResourcesEx
    {
        // Checked before anything is activated, so a negative instance leaves no builder behind.
        ServiceProcesses.checkInstance(instance_number);
        try {
            // Each call activates a new builder that stays active until the client closes it.
            return new ServiceDefinitionBuilderImpl(instance_number, poa).reference();
        } catch (Exception e) {
            // A failure to create the document or to activate the builder is reported as a lack of
            // resources.
            throw new NoResourcesEx("cannot activate a service definition builder: " + e);
        }
    }

    public void start_services(String definition, boolean reuse_services, DaemonSequenceCallback callback)
        throws BadParameterEx
    {
        runSequence(definition, true, reuse_services, callback);
    }

    public void stop_services(String definition, DaemonSequenceCallback callback)
        throws BadParameterEx
    {
        // reuse_services has no effect when stopping, since stopping never raises
        // ServiceAlreadyRunningEx.
        runSequence(definition, false, false, callback);
    }

    /**
     * Starts each service of the definition in order, or stops them in reverse order, through
     * the same code as the single operations, and tells the sequence callback about each and at
     * the end. A service already running counts as started when reuse_services is true.
     */
    private void runSequence(String definition, boolean starting, boolean reuse_services, DaemonSequenceCallback callback)
        throws BadParameterEx
    {
        // An unreadable definition fails the whole call here, before any service is touched or any
        // callback is told.
        Element root = ServiceDefinitionBuilderImpl.parse(definition);
        // Cannot fail, as parse has already read this attribute as a short.
        short instance = Short.parseShort(root.getAttribute("instance"));
        List<Element> services = ServiceDefinitionBuilderImpl.services(root);
        // services returns a fresh list, so reversing it leaves the parsed document untouched.
        if (!starting)
            Collections.reverse(services);
        for (Element service : services) {
            // A new step per service makes each done carry that service's label.
            SequenceStep step = new SequenceStep(callback, service);
            try {
                if (starting)
                    start(service, step, instance);
                else
                    stop(service, step, instance);
            } catch (ServiceAlreadyRunningEx e) {
                // The service argument is null because the step replaces it with its label. An
                // already running service counts as success when reusing and as failure otherwise,
                // both with the exception's reason.
                step.done(null, instance, reuse_services, e.reason);
            } catch (ServiceNotRunningEx e) {
                step.done(null, instance, false, e.reason);
            } catch (BadParameterEx e) {
                // Covers unknown services and missing arguments; the sequence goes on with the
                // next service instead of aborting.
                step.done(null, instance, false, e.reason);
            }
        }
        // Sent once after the last service, whatever the outcome of each.
        if (callback != null)
            callback.all_done();
    }

    private void start(Element service, DaemonCallback step, short instance)
        throws BadParameterEx, ServiceAlreadyRunningEx
    {
        // The tags are those written by the builder's add_ operations. A missing attribute reads
        // as the empty string, which required rejects for names, domains, directories and
        // configuration names.
        switch (service.getTagName()) {
        case "naming_service": start_naming_service(step, instance); break;
        case "notification_service": start_notification_service(service.getAttribute("name"), step, instance); break;
        case "manager": start_manager(service.getAttribute("domain"), step, instance, flag(service, "recovery")); break;
        case "acs_log": start_acs_log(step, instance); break;
        case "logging_service": start_logging_service(service.getAttribute("name"), step, instance); break;
        case "interface_repository":
            start_interface_repository(flag(service, "load"), flag(service, "wait_load"), step, instance); break;
        // Goes through the daemon's own operation, and from there to the CDB imp.
        case "xml_cdb": start_xml_cdb(step, instance, flag(service, "recovery"), service.getAttribute("xml_cdb_dir")); break;
        case "rdb_cdb": start_rdb_cdb(step, instance, flag(service, "recovery"), service.getAttribute("config_name")); break;
        case "alarm_service": start_alarm_service(step, instance); break;
        default: throw new BadParameterEx("unknown service " + service.getTagName());
        }
    }

    private void stop(Element service, DaemonCallback step, short instance)
        throws BadParameterEx, ServiceNotRunningEx
    {
        switch (service.getTagName()) {
        case "naming_service": stop_naming_service(step, instance); break;
        case "notification_service": stop_notification_service(service.getAttribute("name"), step, instance); break;
        case "manager": stop_manager(service.getAttribute("domain"), step, instance); break;
        case "acs_log": stop_acs_log(step, instance); break;
        case "logging_service": stop_logging_service(service.getAttribute("name"), step, instance); break;
        case "interface_repository": stop_interface_repository(step, instance); break;
        // Both kinds of CDB are tracked under the single key cdb, so either tag stops whichever
        // one is running.
        case "xml_cdb": case "rdb_cdb": stop_cdb(step, instance); break;
        case "alarm_service": stop_alarm_service(step, instance); break;
        default: throw new BadParameterEx("unknown service " + service.getTagName());
        }
    }

    private static boolean flag(Element service, String name)
    {
        // Boolean.parseBoolean is true only for "true" in any letter case, so a missing or other
        // value gives false.
        return Boolean.parseBoolean(service.getAttribute(name));
    }

    /**
     * The callback of one service of a sequence: hands its done on to the sequence callback,
     * under the service's label in the definition. It lives in this process only.
     */
    private static class SequenceStep extends org.omg.CORBA.portable.ObjectImpl implements DaemonCallback
    {
        /**
         * May be nil, and then done passes nothing on.
         */
        private final DaemonSequenceCallback callback;
        private final String label;

        SequenceStep(DaemonSequenceCallback callback, Element service)
        {
            this.callback = callback;
            this.label = ServiceDefinitionBuilderImpl.label(service);
        }

        /**
         * ObjectImpl requires _ids, and this one names the DaemonCallback interface. done is a
         * plain Java method of this class, so ServiceProcesses calls it directly, without going
         * through the ORB.
         */
        public String[] _ids()
        {
            return new String[] { DaemonCallbackHelper.id() };
        }

        /**
         * The service argument is ignored in favour of the label, so a sequence callback sees
         * xml_cdb or rdb_cdb where ServiceProcesses reports the key cdb.
         */
        public void done(String service, short instance_number, boolean success, String message)
        {
            if (callback != null)
                callback.done(label, instance_number, success, message);
        }
    }

    public void start_acs(DaemonSequenceCallback callback, short instance_number, String additional_command_line)
        throws BadParameterEx
    {
        // The action word becomes the command's first argument, in the place of a service.
        runAcs("start_acs", callback, instance_number, additional_command_line);
    }

    public void stop_acs(DaemonSequenceCallback callback, short instance_number, String additional_command_line)
        throws BadParameterEx
    {
        runAcs("stop_acs", callback, instance_number, additional_command_line);
    }

    /**
     * Runs the start or stop of the whole instance, with the additional command line split into
     * words, and tells the sequence callback how it ended.
     */
    private void runAcs(String action, DaemonSequenceCallback callback, short instance_number, String additional_command_line)
        throws BadParameterEx
    {
        ServiceProcesses.checkInstance(instance_number);
        // A nil command line counts as empty.
        String words = additional_command_line == null ? "" : additional_command_line.trim();
        // Trimming the joined string keeps split from yielding an empty word. For start_acs and "
        // -b 3 " the arguments are start_acs, -b and 3, and the command gets the instance number
        // between start_acs and -b; an empty line leaves start_acs alone.
        String[] args = (action + " " + words).trim().split("\\s+");
        boolean success = true;
        String message;
        try {
            // Blocks until the command exits. Its output becomes the success message, while a
            // non-zero exit or a launch failure becomes the failure message.
            message = processes.run(instance_number, args);
        } catch (Exception e) {
            success = false;
            message = e.getMessage();
        }
        if (callback != null) {
            // done and all_done come together, since the whole instance counts as one step.
            callback.done(action, instance_number, success, message);
            callback.all_done();
        }
    }

    public String status_acs(short instance_number) throws FailedToGetAcsStatusEx
    {
        try {
            // Runs the same command with the status_acs action and no further words, and returns
            // its output.
            return processes.run(instance_number, "status_acs");
        } catch (Exception e) {
            throw new FailedToGetAcsStatusEx("cannot get the status of instance " + instance_number + ": " + e.getMessage());
        }
    }

    public void set_manager_reference(short instance_number, String ref)
    {
        // Both trackers keep the reference, so processes that either one starts afterwards get it
        // in MANAGER_REFERENCE; processes already running keep their environment.
        processes.setManagerReference(instance_number, ref);
        cdb.set_manager_reference(instance_number, ref);
    }

    /**
     * Stops every service process of the daemon and the CDB imp, then shuts the ORB down once the
     * reply is sent.
     */
    public void shutdown()
    {
        // The daemon's processes go first; then the imp stops its CDB processes and leaves the
        // POA.
        processes.stopAll();
        cdb.shutdown();
        // CORBA does not allow a shutdown that waits for completion to be called from inside a
        // request, so a separate thread does it while this call returns; main's orb.run then
        // returns.
        new Thread(() -> orb.shutdown(true)).start();
    }
}
