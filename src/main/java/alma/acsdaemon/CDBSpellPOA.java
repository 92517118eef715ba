/*
 * Receives remote requests for the CDBSpell interface, which has only the start and stop calls for
 * the CDB, and dispatches them to abstract operations. _invoke maps the operation name to a case,
 * reads the arguments in wire order, and creates the reply. It then calls the operation and
 * replaces the reply with an exception reply if a declared user exception is thrown. The ORB uses
 * _all_interfaces to learn the single repository ID served.
 */
package alma.acsdaemon;

/**
 * Generated from IDL interface "CDBSpell"
 */

public abstract class CDBSpellPOA  extends org.omg.PortableServer.Servant
    implements CDBSpellOperations, org.omg.CORBA.portable.InvokeHandler
{

    /**
     * The indices are local to this class: stop_cdb is 1 here but 3 in CDBImpPOA. Each table only
     * has to agree with its own switch.
     */
    private static final java.util.Hashtable m_opsHash = new java.util.Hashtable();
    static
    {
        m_opsHash.put("start_rdb_cdb", new java.lang.Integer(0));
        m_opsHash.put("stop_cdb", new java.lang.Integer(1));
        m_opsHash.put("start_xml_cdb", new java.lang.Integer(2));
    }
    /**
     * Only this interface's own ID is listed, because CDBSpell has no base interface shown.
     */
    private String[] ids = {"IDL:alma/acsdaemon/CDBSpell:1.0"};
    public CDBSpell _this() 
    {
        return CDBSpellHelper.narrow(_this_object());
    }
    public CDBSpell _this(org.omg.CORBA.ORB orb)
    {
        return CDBSpellHelper.narrow(_this_object(orb));
    }
    /**
     * The ORB calls this once per incoming request. The returned stream carries either the normal
     * reply or the marshalled user exception.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
        throws org.omg.CORBA.SystemException
    {
        org.omg.CORBA.portable.OutputStream _out = null;
        java.lang.Integer opsIndex = (java.lang.Integer) m_opsHash.get(method);
        // A name missing from the table is rejected as a system exception before any argument is
        // read.
        if (null == opsIndex)
            throw new org.omg.CORBA.BAD_OPERATION(method + " not found");
        switch (opsIndex.intValue())
        {
        case 0: // start_rdb_cdb 
        {
            try {
                // Argument order must match the client's marshalling: callback, short instance
                // number, boolean recovery, then a string.
                alma.acsdaemon.DaemonCallback _arg0 = alma.acsdaemon.DaemonCallbackHelper.read(_input);
                short _arg1 = _input.read_short();
                boolean _arg2 = _input.read_boolean();
                String _arg3 = _input.read_string();
                // The reply is opened before the call, so a declared exception thrown by the call
                // must swap it for an exception reply in the catch.
                _out = handler.createReply();
                start_rdb_cdb(_arg0,_arg1,_arg2,_arg3);
                break;
            }
            catch (alma.ACSErrTypeCommon.BadParameterEx _ex0) {
                _out = handler.createExceptionReply();
                alma.ACSErrTypeCommon.BadParameterExHelper.write(_out, _ex0);
                break;
            }
            catch (alma.acsdaemonErrType.ServiceAlreadyRunningEx _ex1) {
                _out = handler.createExceptionReply();
                alma.acsdaemonErrType.ServiceAlreadyRunningExHelper.write(_out, _ex1);
                break;
            }
        }
        case 1: // stop_cdb 
        {
            try {
                // stop_cdb carries only the callback and the instance number, with no recovery
                // flag or string.
                alma.acsdaemon.DaemonCallback _arg0 = alma.acsdaemon.DaemonCallbackHelper.read(_input);
                short _arg1 = _input.read_short();
                _out = handler.createReply();
                stop_cdb(_arg0,_arg1);
                break;
            }
            catch (alma.ACSErrTypeCommon.BadParameterEx _ex0) {
                _out = handler.createExceptionReply();
                alma.ACSErrTypeCommon.BadParameterExHelper.write(_out, _ex0);
                break;
            }
            catch (alma.acsdaemonErrType.ServiceNotRunningEx _ex1) {
                _out = handler.createExceptionReply();
                alma.acsdaemonErrType.ServiceNotRunningExHelper.write(_out, _ex1);
                break;
            }
        }
        case 2: // start_xml_cdb 
        {
            try {
                alma.acsdaemon.DaemonCallback _arg0 = alma.acsdaemon.DaemonCallbackHelper.read(_input);
                short _arg1 = _input.read_short();
                boolean _arg2 = _input.read_boolean();
                String _arg3 = _input.read_string();
                _out = handler.createReply();
                start_xml_cdb(_arg0,_arg1,_arg2,_arg3);
                break;
            }
            catch (alma.ACSErrTypeCommon.BadParameterEx _ex0) {
                _out = handler.createExceptionReply();
                alma.ACSErrTypeCommon.BadParameterExHelper.write(_out, _ex0);
                break;
            }
            catch (alma.acsdaemonErrType.ServiceAlreadyRunningEx _ex1) {
                _out = handler.createExceptionReply();
                alma.acsdaemonErrType.ServiceAlreadyRunningExHelper.write(_out, _ex1);
                break;
            }
        }
        }
        // Each case sets _out before breaking, so only an unknown name, which throws earlier,
        // could leave it unset.
        return _out;
    }
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        return ids;
    }
}
