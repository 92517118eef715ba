/*
 * Adapts any CDBImpOperations object into a CORBA servant by delegation. CDBImpPOA decodes each
 * request and calls the operation here, which forwards it unchanged to the current delegate. An
 * optional POA given at construction decides where the servant is activated.
 */
package alma.acsdaemon;

/**
 * Generated from IDL interface "CDBImp"
 */

public class CDBImpPOATie extends CDBImpPOA
{

    // Constructors
    public CDBImpPOATie(CDBImpOperations delegate) {
        this._delegate = delegate;
    }
    /**
     * The POA passed here is what _default_POA returns, so _this() activates the servant in it
     * instead of in the ORB's root POA.
     */
    public CDBImpPOATie(CDBImpOperations delegate, org.omg.PortableServer.POA poa) {
        this._delegate = delegate;
        this._poa = poa;
    }
    public CDBImp _this() 
    {
        return CDBImpHelper.narrow(_this_object());
    }
    public CDBImp _this(org.omg.CORBA.ORB orb)
    {
        return CDBImpHelper.narrow(_this_object(orb));
    }
    public CDBImpOperations _delegate()
    {
        return _delegate;
    }
    /**
     * Replaces the target of all later requests. Calls already in progress keep using whatever
     * delegate they read.
     */
    public void _delegate(CDBImpOperations delegate)
    {
        this._delegate = delegate;
    }
    /**
     * Falls back to the superclass default, the ORB's root POA, when no POA was given to the
     * constructor.
     */
    public org.omg.PortableServer.POA _default_POA()
    {	if (_poa != null) {
        	return _poa;
        }
        return super._default_POA();
    }
    public void start_rdb_cdb(alma.acsdaemon.DaemonCallback callback, short instance_number, boolean recovery, String config_name)
        throws alma.ACSErrTypeCommon.BadParameterEx, alma.acsdaemonErrType.ServiceAlreadyRunningEx
    {
// Exceptions from the delegate pass through untouched, so the catch blocks in _invoke can turn
// them into exception replies.
_delegate.start_rdb_cdb(callback, instance_number, recovery, config_name);
    }
    public void set_manager_reference(short instance_number, String ref)
    {
_delegate.set_manager_reference(instance_number, ref);
    }
    public boolean ping()
    {
        return _delegate.ping();
    }
    public void stop_cdb(alma.acsdaemon.DaemonCallback callback, short instance_number)
        throws alma.ACSErrTypeCommon.BadParameterEx, alma.acsdaemonErrType.ServiceNotRunningEx
    {
_delegate.stop_cdb(callback, instance_number);
    }
    public void shutdown()
    {
_delegate.shutdown();
    }
    public void start_xml_cdb(alma.acsdaemon.DaemonCallback callback, short instance_number, boolean recovery, String xml_cdb_dir)
        throws alma.ACSErrTypeCommon.BadParameterEx, alma.acsdaemonErrType.ServiceAlreadyRunningEx
    {
_delegate.start_xml_cdb(callback, instance_number, recovery, xml_cdb_dir);
    }
    public alma.acsdaemon.ServiceState get_service_status(short instance_number)
        throws alma.ACSErrTypeCommon.BadParameterEx
    {
        return  _delegate.get_service_status(instance_number);
    }
    private CDBImpOperations _delegate;
    private org.omg.PortableServer.POA _poa;
}
