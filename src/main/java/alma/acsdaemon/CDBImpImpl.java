/*
 * The CDB imp: starts and stops the one CDB of each instance, from an XML directory or from an RDB
 * configuration, and reports its state. It serves itself through CDBImpPOATie, and the daemon
 * forwards its own CDB operations here, so that both references act on the same CDB.
 */
package alma.acsdaemon;

import org.omg.PortableServer.POA;

import alma.ACSErrTypeCommon.BadParameterEx;
import alma.acsdaemonErrType.ServiceAlreadyRunningEx;
import alma.acsdaemonErrType.ServiceNotRunningEx;

public class CDBImpImpl implements CDBImpOperations
{
    private final ServiceProcesses processes = new ServiceProcesses();
    private final POA poa;
    private final byte[] id;

    /**
     * Activates the imp in the POA.
     */
    public CDBImpImpl(POA poa) throws org.omg.CORBA.UserException
    {
        this.poa = poa;
        this.id = poa.activate_object(new CDBImpPOATie(this, poa));
    }

    public CDBImp reference() throws org.omg.CORBA.UserException
    {
        return CDBImpHelper.narrow(poa.id_to_reference(id));
    }

    public void start_xml_cdb(DaemonCallback callback, short instance_number, boolean recovery, String xml_cdb_dir)
        throws BadParameterEx, ServiceAlreadyRunningEx
    {
        processes.start(callback, instance_number, "cdb", "xml_cdb", Boolean.toString(recovery),
            ServiceProcesses.required(xml_cdb_dir, "XML CDB directory"));
    }

    public void start_rdb_cdb(DaemonCallback callback, short instance_number, boolean recovery, String config_name)
        throws BadParameterEx, ServiceAlreadyRunningEx
    {
        processes.start(callback, instance_number, "cdb", "rdb_cdb", Boolean.toString(recovery),
            ServiceProcesses.required(config_name, "RDB config name"));
    }

    public void stop_cdb(DaemonCallback callback, short instance_number)
        throws BadParameterEx, ServiceNotRunningEx
    {
        processes.stop(callback, instance_number, "cdb");
    }

    public boolean ping()
    {
        return true;
    }

    public void set_manager_reference(short instance_number, String ref)
    {
        processes.setManagerReference(instance_number, ref);
    }

    public ServiceState get_service_status(short instance_number) throws BadParameterEx
    {
        ServiceProcesses.checkInstance(instance_number);
        return processes.state(instance_number, "cdb");
    }

    /**
     * Stops the CDB processes and deactivates the imp.
     */
    public void shutdown()
    {
        processes.stopAll();
        try {
            poa.deactivate_object(id);
        } catch (org.omg.CORBA.UserException e) {
            // already deactivated
        }
    }
}
