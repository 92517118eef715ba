/*
 * Launches the daemon's main in a child JVM with the service command chosen by the test, copies
 * the child's output into a buffer, waits for the ready line and then reads both references from
 * the child's working directory. One client ORB and POA are set up by the first instance and
 * shared by all. They turn those references into stubs and serve the Recorder's callback objects,
 * so a RunningDaemon must exist before a Recorder hands out a callback. Recorder queues each
 * callback as a line of text that tests take one at a time or as a set.
 */
package alma.acsdaemon;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * The daemon's main run in a JVM of its own, in a temp directory that is also the services'
 * temp directory, with its references read through a second ORB, that of the tests.
 */
class RunningDaemon
{
    static ORB orb;
    static POA poa;

    final Process process;
    final StringBuffer output = new StringBuffer();
    final ServicesDaemon daemon;
    final CDBImp cdb;

    RunningDaemon(String command) throws Exception
    {
        if (orb == null) {
            orb = ORB.init(new String[0], null);
            poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
            // Lets the callback servants registered by Recorder receive the daemon's calls.
            poa.the_POAManager().activate();
        }
        // Each daemon gets its own directory under target, and with it its own reference files.
        Path dir = Files.createTempDirectory(Path.of("target").toAbsolutePath(), "daemon");
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            "-Dacsdaemon.command=" + command, ServicesDaemonImpl.class.getName());
        // The services that the daemon launches inherit this environment, so their temp files land
        // in the same directory.
        builder.environment().put("TMPDIR", dir.toString());
        process = builder.directory(dir.toFile()).redirectErrorStream(true).start();
        new Thread(() -> {
            try {
                // Each byte is appended as one char; StringBuffer's locking lets awaitOutput read
                // while this thread writes.
                process.getInputStream().transferTo(new java.io.OutputStream() {
                    public void write(int b) { output.append((char) b); }
                });
            } catch (java.io.IOException e) {
                // the daemon has ended
            }
        }).start();
        // Must come first, since main prints this line only after writing both files.
        awaitOutput("services daemon ready");
        daemon = ServicesDaemonHelper.narrow(orb.string_to_object(Files.readString(dir.resolve("ServicesDaemon.ior"))));
        cdb = CDBImpHelper.narrow(orb.string_to_object(Files.readString(dir.resolve("CDBImp.ior"))));
    }

    static String stub()
    {
        return new File("stubs/acsdaemon-service").getAbsolutePath();
    }

    void awaitOutput(String line) throws InterruptedException
    {
        // Polls up to 100 times at 100 ms, about ten seconds, before the assertion shows the
        // output seen so far.
        for (int i = 0; i < 100 && output.indexOf(line) < 0; i++)
            Thread.sleep(100);
        assertTrue(output.indexOf(line) >= 0, "no '" + line + "' in:\n" + output);
    }

    /**
     * Records what the daemon tells a callback, one line an event.
     */
    static class Recorder implements DaemonCallbackOperations, DaemonSequenceCallbackOperations
    {
        final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

        public void done(String service, short instance_number, boolean success, String message)
        {
            // Trimming drops the trailing space left by an empty message, so a successful CDB stop
            // on instance 0 reads "cdb 0 true".
            events.add((service + " " + instance_number + " " + success + " " + message).trim());
        }

        public void all_done()
        {
            events.add("all_done");
        }

        String next() throws InterruptedException
        {
            String event = events.poll(10, TimeUnit.SECONDS);
            assertNotNull(event, "no callback arrived");
            return event;
        }

        /**
         * The next events, which come as oneway calls and so in any order.
         */
        java.util.Set<String> next(int count) throws InterruptedException
        {
            // Events with the same text count once in the set, though each is still taken from the
            // queue.
            java.util.Set<String> events = new java.util.HashSet<String>();
            for (int i = 0; i < count; i++)
                events.add(next());
            return events;
        }

        DaemonCallback callback() throws Exception
        {
            // Each call registers a new tie in the shared test POA, and the tie hands its calls to
            // this recorder.
            return DaemonCallbackHelper.narrow(poa.servant_to_reference(new DaemonCallbackPOATie(this)));
        }

        DaemonSequenceCallback sequenceCallback() throws Exception
        {
            return DaemonSequenceCallbackHelper.narrow(poa.servant_to_reference(new DaemonSequenceCallbackPOATie(this)));
        }
    }
}
