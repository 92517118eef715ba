/*
 * Starts, tracks and stops the processes of the services, for the daemon and the CDB imp alike.
 * Each process runs the command named by the system property acsdaemon.command with the service,
 * the instance number and the operation's own arguments. A process is tracked under a key (the
 * service, and its name or domain where it has one) and its instance until it is stopped.
 */
package alma.acsdaemon;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alma.ACSErrTypeCommon.BadParameterEx;
import alma.acsdaemonErrType.ServiceAlreadyRunningEx;
import alma.acsdaemonErrType.ServiceNotRunningEx;

public class ServiceProcesses
{
    private final Map<String, Process> processes = new HashMap<String, Process>();
    /**
     * The manager reference of each instance, handed to every process started for it afterwards.
     */
    private final Map<Short, String> managerReferences = new HashMap<Short, String>();

    public static void checkInstance(short instance_number) throws BadParameterEx
    {
        if (instance_number < 0)
            throw new BadParameterEx("negative instance number " + instance_number);
    }

    public static String required(String value, String what) throws BadParameterEx
    {
        if (value == null || value.isEmpty())
            throw new BadParameterEx("empty " + what);
        return value;
    }

    public synchronized void setManagerReference(short instance_number, String ref)
    {
        managerReferences.put(instance_number, ref);
    }

    /**
     * Starts the process of a service. args begins with the service, which the command gets
     * first, ahead of the instance number. A nil callback is told nothing.
     */
    public synchronized void start(DaemonCallback callback, short instance_number, String key, String... args)
        throws BadParameterEx, ServiceAlreadyRunningEx
    {
        checkInstance(instance_number);
        String tracked = tracked(instance_number, key);
        Process running = processes.get(tracked);
        if (running != null && running.isAlive())
            throw new ServiceAlreadyRunningEx(key + " of instance " + instance_number + " is already running");
        String failure = "";
        try {
            ProcessBuilder builder = builder(instance_number, args).inheritIO();
            processes.put(tracked, builder.start());
        } catch (IOException e) {
            failure = "cannot launch " + key + ": " + e.getMessage();
        }
        if (callback != null)
            callback.done(key, instance_number, failure.isEmpty(), failure);
    }

    /**
     * Ends the process of a service and waits for it.
     */
    public synchronized void stop(DaemonCallback callback, short instance_number, String key)
        throws BadParameterEx, ServiceNotRunningEx
    {
        checkInstance(instance_number);
        String tracked = tracked(instance_number, key);
        Process running = processes.get(tracked);
        if (running == null || !running.isAlive())
            throw new ServiceNotRunningEx(key + " of instance " + instance_number + " is not running");
        end(running);
        processes.remove(tracked);
        if (callback != null)
            callback.done(key, instance_number, true, "");
    }

    public synchronized ServiceState state(short instance_number, String key)
    {
        Process tracked = processes.get(tracked(instance_number, key));
        if (tracked == null)
            return ServiceState.NOT_EXISTING;
        return tracked.isAlive() ? ServiceState.RUNNING : ServiceState.DEFUNCT;
    }

    public synchronized void stopAll()
    {
        for (Process process : processes.values())
            end(process);
        processes.clear();
    }

    /**
     * Runs the command to its end, its errors merged into its output, and returns that output.
     * A command that exits non-zero fails with its exit code and output as the reason.
     */
    public String run(short instance_number, String... args) throws IOException, InterruptedException
    {
        Process process = builder(instance_number, args).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        int code = process.waitFor();
        if (code != 0)
            throw new IOException("exit code " + code + ": " + output);
        return output;
    }

    private static String tracked(short instance_number, String key)
    {
        return key + "@" + instance_number;
    }

    private synchronized ProcessBuilder builder(short instance_number, String... args)
    {
        List<String> command = new ArrayList<String>();
        command.add(System.getProperty("acsdaemon.command", "acsdaemon-service"));
        command.add(args[0]);
        command.add(Short.toString(instance_number));
        command.addAll(Arrays.asList(args).subList(1, args.length));
        ProcessBuilder builder = new ProcessBuilder(command);
        String ref = managerReferences.get(instance_number);
        if (ref != null)
            builder.environment().put("MANAGER_REFERENCE", ref);
        return builder;
    }

    private static void end(Process process)
    {
        process.destroy();
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
