/*
 * Turns any CDBSpellOperations implementation into a CORBA servant through delegation. CDBSpellPOA
 * decodes each request and calls the method here, which passes it on unchanged. A POA can be
 * supplied to control where activation happens.
 */
package alma.acsdaemon;

/**
 * Generated from IDL interface "CDBSpell"
 */

public class CDBSpellPOATie extends CDBSpellPOA
{

    // Constructors
    public CDBSpellPOATie(CDBSpellOperations delegate) {
        this._delegate = delegate;
    }
    /**
     * Storing the POA makes _default_POA return it, and so directs _this() activation to it.
     */
    public CDBSpellPOATie(CDBSpellOperations delegate, org.omg.PortableServer.POA poa) {
        this._delegate = delegate;
        this._poa = poa;
    }
    public CDBSpell _this() 
    {
        return CDBSpellHelper.narrow(_this_object());
    }
    public CDBSpell _this(org.omg.CORBA.ORB orb)
    {
        return CDBSpellHelper.narrow(_this_object(orb));
    }
    public CDBSpellOperations _delegate()
    {
        return _delegate;
    }
    public void _delegate(CDBSpellOperations delegate)
    {
        this._delegate = delegate;
    }
    /**
     * Uses the stored POA when one was given. Otherwise it uses the superclass default, which is
     * the ORB's root POA.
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
// Declared exceptions from the delegate propagate to the catch blocks in CDBSpellPOA._invoke.
_delegate.start_rdb_cdb(callback, instance_number, recovery, config_name);
    }
    public void stop_cdb(alma.acsdaemon.DaemonCallback callback, short instance_number)
        throws alma.ACSErrTypeCommon.BadParameterEx, alma.acsdaemonErrType.ServiceNotRunningEx
    {
_delegate.stop_cdb(callback, instance_number);
    }
    public void start_xml_cdb(alma.acsdaemon.DaemonCallback callback, short instance_number, boolean recovery, String xml_cdb_dir)
        throws alma.ACSErrTypeCommon.BadParameterEx, alma.acsdaemonErrType.ServiceAlreadyRunningEx
    {
_delegate.start_xml_cdb(callback, instance_number, recovery, xml_cdb_dir);
    }
    private CDBSpellOperations _delegate;
    private org.omg.PortableServer.POA _poa;
}
