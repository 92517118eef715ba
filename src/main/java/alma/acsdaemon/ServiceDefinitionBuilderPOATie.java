/*
 * Wraps any ServiceDefinitionBuilderOperations object as a CORBA servant.
 * ServiceDefinitionBuilderPOA decodes each request and calls the matching method here, and each
 * method forwards its arguments and result unchanged to the delegate. A POA given at construction
 * overrides the default used for activation. Declared BadParameterEx exceptions from the delegate
 * propagate back so the POA can send them as exception replies.
 */
package alma.acsdaemon;

/**
 * Definition of the interface of the object that builds
 * service definitions <br>
 * Generated from IDL interface "ServiceDefinitionBuilder"
 */

public class ServiceDefinitionBuilderPOATie extends ServiceDefinitionBuilderPOA
{

    // Constructors
    public ServiceDefinitionBuilderPOATie(ServiceDefinitionBuilderOperations delegate) {
        this._delegate = delegate;
    }
    /**
     * The POA stored here becomes the one _default_POA returns, and so the one _this() activates
     * into.
     */
    public ServiceDefinitionBuilderPOATie(ServiceDefinitionBuilderOperations delegate, org.omg.PortableServer.POA poa) {
        this._delegate = delegate;
        this._poa = poa;
    }
    public ServiceDefinitionBuilder _this() 
    {
        return ServiceDefinitionBuilderHelper.narrow(_this_object());
    }
    public ServiceDefinitionBuilder _this(org.omg.CORBA.ORB orb)
    {
        return ServiceDefinitionBuilderHelper.narrow(_this_object(orb));
    }
    public ServiceDefinitionBuilderOperations _delegate()
    {
        return _delegate;
    }
    /**
     * Replaces the delegate for later requests. Nothing is copied from the old one.
     */
    public void _delegate(ServiceDefinitionBuilderOperations delegate)
    {
        this._delegate = delegate;
    }
    /**
     * Without a POA from the constructor, this falls back to the superclass default, the ORB's
     * root POA.
     */
    public org.omg.PortableServer.POA _default_POA()
    {	if (_poa != null) {
        	return _poa;
        }
        return super._default_POA();
    }
    public void add_manager(String host, String domain, boolean recovery)
        throws alma.ACSErrTypeCommon.BadParameterEx
    {
_delegate.add_manager(host, domain, recovery);
    }
    public void add_xml_cdb(String host, boolean recovery, String xml_cdb_dir)
        throws alma.ACSErrTypeCommon.BadParameterEx
    {
_delegate.add_xml_cdb(host, recovery, xml_cdb_dir);
    }
    public void add_alarm_service(String host)
        throws alma.ACSErrTypeCommon.BadParameterEx
    {
_delegate.add_alarm_service(host);
    }
    public void close()
    {
_delegate.close();
    }
    public void add_interface_repository(String host, boolean load, boolean wait_load)
        throws alma.ACSErrTypeCommon.BadParameterEx
    {
_delegate.add_interface_repository(host, load, wait_load);
    }
    /**
     * The same holder object is passed on, so whatever the delegate stores in it is what the POA
     * writes as the out string.
     */
    public boolean is_valid(org.omg.CORBA.StringHolder error_description)
    {
        return  _delegate.is_valid(error_description);
    }
    public String get_services_definition()
    {
        return  _delegate.get_services_definition();
    }
    public void add_logging_service(String host, String name)
        throws alma.ACSErrTypeCommon.BadParameterEx
    {
_delegate.add_logging_service(host, name);
    }
    /**
     * Answers the attribute read that arrives on the wire as _get_acs_instance_number.
     */
    public short acs_instance_number()
    {
        return  _delegate.acs_instance_number();
    }
    public void add_services_definition(String definition)
        throws alma.ACSErrTypeCommon.BadParameterEx
    {
_delegate.add_services_definition(definition);
    }
    public void add_acs_log(String host)
        throws alma.ACSErrTypeCommon.BadParameterEx
    {
_delegate.add_acs_log(host);
    }
    public void add_notification_service(String name, String host)
        throws alma.ACSErrTypeCommon.BadParameterEx
    {
// Arguments are forwarded in name, host order, matching this operation's signature.
_delegate.add_notification_service(name, host);
    }
    public void add_rdb_cdb(String host, boolean recovery, String config_name)
        throws alma.ACSErrTypeCommon.BadParameterEx
    {
_delegate.add_rdb_cdb(host, recovery, config_name);
    }
    public void add_naming_service(String host)
        throws alma.ACSErrTypeCommon.BadParameterEx
    {
_delegate.add_naming_service(host);
    }
    private ServiceDefinitionBuilderOperations _delegate;
    private org.omg.PortableServer.POA _poa;
}
