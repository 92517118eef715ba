/*
 * Receives remote requests for an object that builds service definitions, and dispatches each to
 * an abstract operation. _invoke looks up the operation name, reads its string and boolean
 * arguments in wire order, and creates the reply stream. It then calls the operation and writes
 * any result or out parameter. A BadParameterEx thrown by the add_ operations becomes an exception
 * reply. close, is_valid, get_services_definition and the instance-number attribute declare no
 * user exceptions, so they have no catch. The servant reports itself as both this interface and
 * the ACS OffShoot base.
 */
package alma.acsdaemon;

/**
 * Definition of the interface of the object that builds
 * service definitions <br>
 * Generated from IDL interface "ServiceDefinitionBuilder"
 */

public abstract class ServiceDefinitionBuilderPOA  extends org.omg.PortableServer.Servant
    implements ServiceDefinitionBuilderOperations, org.omg.CORBA.portable.InvokeHandler
{

    /**
     * There are fourteen wire names, one for each case in _invoke. The entry
     * _get_acs_instance_number is the wire name of the read accessor for an IDL attribute, and it
     * dispatches to acs_instance_number().
     */
    private static final java.util.Hashtable m_opsHash = new java.util.Hashtable();
    static
    {
        m_opsHash.put("add_manager", new java.lang.Integer(0));
        m_opsHash.put("add_xml_cdb", new java.lang.Integer(1));
        m_opsHash.put("add_alarm_service", new java.lang.Integer(2));
        m_opsHash.put("close", new java.lang.Integer(3));
        m_opsHash.put("add_interface_repository", new java.lang.Integer(4));
        m_opsHash.put("is_valid", new java.lang.Integer(5));
        m_opsHash.put("get_services_definition", new java.lang.Integer(6));
        m_opsHash.put("add_logging_service", new java.lang.Integer(7));
        m_opsHash.put("_get_acs_instance_number", new java.lang.Integer(8));
        m_opsHash.put("add_services_definition", new java.lang.Integer(9));
        m_opsHash.put("add_acs_log", new java.lang.Integer(10));
        m_opsHash.put("add_notification_service", new java.lang.Integer(11));
        m_opsHash.put("add_rdb_cdb", new java.lang.Integer(12));
        m_opsHash.put("add_naming_service", new java.lang.Integer(13));
    }
    /**
     * Listing the OffShoot ID means clients can narrow this reference to that base interface as
     * well.
     */
    private String[] ids = {"IDL:alma/acsdaemon/ServiceDefinitionBuilder:1.0", "IDL:alma/ACS/OffShoot:1.0"};
    public ServiceDefinitionBuilder _this() 
    {
        return ServiceDefinitionBuilderHelper.narrow(_this_object());
    }
    public ServiceDefinitionBuilder _this(org.omg.CORBA.ORB orb)
    {
        return ServiceDefinitionBuilderHelper.narrow(_this_object(orb));
    }
    /**
     * Called by the ORB for each request. What it returns is the reply stream the ORB sends back.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
        throws org.omg.CORBA.SystemException
    {
        org.omg.CORBA.portable.OutputStream _out = null;
        java.lang.Integer opsIndex = (java.lang.Integer) m_opsHash.get(method);
        // Unknown names raise a system exception before any argument is consumed.
        if (null == opsIndex)
            throw new org.omg.CORBA.BAD_OPERATION(method + " not found");
        switch (opsIndex.intValue())
        {
        case 0: // add_manager 
        {
            try {
                // add_manager reads host, domain, then the recovery flag, in that exact order.
                String _arg0 = _input.read_string();
                String _arg1 = _input.read_string();
                boolean _arg2 = _input.read_boolean();
                _out = handler.createReply();
                add_manager(_arg0,_arg1,_arg2);
                break;
            }
            catch (alma.ACSErrTypeCommon.BadParameterEx _ex0) {
                _out = handler.createExceptionReply();
                alma.ACSErrTypeCommon.BadParameterExHelper.write(_out, _ex0);
                break;
            }
        }
        case 1: // add_xml_cdb 
        {
            try {
                // add_xml_cdb reads host, the recovery flag, then the directory string.
                // add_rdb_cdb below uses the same string, boolean, string shape.
                String _arg0 = _input.read_string();
                boolean _arg1 = _input.read_boolean();
                String _arg2 = _input.read_string();
                _out = handler.createReply();
                add_xml_cdb(_arg0,_arg1,_arg2);
                break;
            }
            catch (alma.ACSErrTypeCommon.BadParameterEx _ex0) {
                _out = handler.createExceptionReply();
                alma.ACSErrTypeCommon.BadParameterExHelper.write(_out, _ex0);
                break;
            }
        }
        case 2: // add_alarm_service 
        {
            try {
                String _arg0 = _input.read_string();
                _out = handler.createReply();
                add_alarm_service(_arg0);
                break;
            }
            catch (alma.ACSErrTypeCommon.BadParameterEx _ex0) {
                _out = handler.createExceptionReply();
                alma.ACSErrTypeCommon.BadParameterExHelper.write(_out, _ex0);
                break;
            }
        }
        case 3: // close 
        {
            // close takes no arguments and returns nothing, so the reply is empty.
            _out = handler.createReply();
            close();
            break;
        }
        case 4: // add_interface_repository 
        {
            try {
                String _arg0 = _input.read_string();
                boolean _arg1 = _input.read_boolean();
                boolean _arg2 = _input.read_boolean();
                _out = handler.createReply();
                add_interface_repository(_arg0,_arg1,_arg2);
                break;
            }
            catch (alma.ACSErrTypeCommon.BadParameterEx _ex0) {
                _out = handler.createExceptionReply();
                alma.ACSErrTypeCommon.BadParameterExHelper.write(_out, _ex0);
                break;
            }
        }
        case 5: // is_valid 
        {
            // An out parameter arrives without any data. An empty holder is created, and the
            // implementation fills its value.
            org.omg.CORBA.StringHolder _arg0 = new org.omg.CORBA.StringHolder();
            _out = handler.createReply();
            // The boolean return is written before the out string. CDR places the return value
            // ahead of out parameters, so swapping these lines would break the client's decoding.
            _out.write_boolean(is_valid(_arg0));
            _out.write_string(_arg0.value);
            break;
        }
        case 6: // get_services_definition 
        {
            _out = handler.createReply();
            // The whole definition comes back as a single string return value.
            _out.write_string(get_services_definition());
            break;
        }
        case 7: // add_logging_service 
        {
            try {
                String _arg0 = _input.read_string();
                String _arg1 = _input.read_string();
                _out = handler.createReply();
                add_logging_service(_arg0,_arg1);
                break;
            }
            catch (alma.ACSErrTypeCommon.BadParameterEx _ex0) {
                _out = handler.createExceptionReply();
                alma.ACSErrTypeCommon.BadParameterExHelper.write(_out, _ex0);
                break;
            }
        }
        case 8: // _get_acs_instance_number 
        {
            _out = handler.createReply();
            // This is the attribute read, so the short written here is the only reply content.
            _out.write_short(acs_instance_number());
            break;
        }
        case 9: // add_services_definition 
        {
            try {
                String _arg0 = _input.read_string();
                _out = handler.createReply();
                add_services_definition(_arg0);
                break;
            }
            catch (alma.ACSErrTypeCommon.BadParameterEx _ex0) {
                _out = handler.createExceptionReply();
                alma.ACSErrTypeCommon.BadParameterExHelper.write(_out, _ex0);
                break;
            }
        }
        case 10: // add_acs_log 
        {
            try {
                String _arg0 = _input.read_string();
                _out = handler.createReply();
                add_acs_log(_arg0);
                break;
            }
            catch (alma.ACSErrTypeCommon.BadParameterEx _ex0) {
                _out = handler.createExceptionReply();
                alma.ACSErrTypeCommon.BadParameterExHelper.write(_out, _ex0);
                break;
            }
        }
        case 11: // add_notification_service 
        {
            try {
                // add_notification_service reads name first and then host. This is the reverse of
                // add_logging_service, which reads host and then name.
                String _arg0 = _input.read_string();
                String _arg1 = _input.read_string();
                _out = handler.createReply();
                add_notification_service(_arg0,_arg1);
                break;
            }
            catch (alma.ACSErrTypeCommon.BadParameterEx _ex0) {
                _out = handler.createExceptionReply();
                alma.ACSErrTypeCommon.BadParameterExHelper.write(_out, _ex0);
                break;
            }
        }
        case 12: // add_rdb_cdb 
        {
            try {
                String _arg0 = _input.read_string();
                boolean _arg1 = _input.read_boolean();
                String _arg2 = _input.read_string();
                _out = handler.createReply();
                add_rdb_cdb(_arg0,_arg1,_arg2);
                break;
            }
            catch (alma.ACSErrTypeCommon.BadParameterEx _ex0) {
                _out = handler.createExceptionReply();
                alma.ACSErrTypeCommon.BadParameterExHelper.write(_out, _ex0);
                break;
            }
        }
        case 13: // add_naming_service 
        {
            try {
                String _arg0 = _input.read_string();
                _out = handler.createReply();
                add_naming_service(_arg0);
                break;
            }
            catch (alma.ACSErrTypeCommon.BadParameterEx _ex0) {
                _out = handler.createExceptionReply();
                alma.ACSErrTypeCommon.BadParameterExHelper.write(_out, _ex0);
                break;
            }
        }
        }
        // Every case assigns _out before breaking. Only an unknown name, rejected earlier, would
        // skip every case.
        return _out;
    }
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        return ids;
    }
}
