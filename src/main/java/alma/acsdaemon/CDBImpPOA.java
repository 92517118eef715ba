/*
 * Receives remote CORBA requests for the CDBImp interface and turns each one into a call on the
 * abstract operations that a subclass or tie supplies. The ORB calls _invoke with the operation
 * name and the request's input stream. _invoke looks the name up in a static table, reads the
 * arguments in wire order, and creates a reply stream. It then calls the matching operation and
 * writes the result, or a declared user exception, into that reply. _all_interfaces tells the POA
 * which repository IDs this servant supports.
 */
package alma.acsdaemon;

/**
 * Generated from IDL interface "CDBImp"
 */

public abstract class CDBImpPOA  extends org.omg.PortableServer.Servant
    implements CDBImpOperations, org.omg.CORBA.portable.InvokeHandler
{

    /**
     * Maps each operation name that arrives on the wire to a case label in _invoke's switch. The
     * numbers only have to agree with those labels. Adding an operation means adding both an entry
     * here and a case there. The table is filled once in the static block and only read
     * afterwards.
     */
    private static final java.util.Hashtable m_opsHash = new java.util.Hashtable();
    static
    {
        m_opsHash.put("start_rdb_cdb", new java.lang.Integer(0));
        m_opsHash.put("set_manager_reference", new java.lang.Integer(1));
        m_opsHash.put("ping", new java.lang.Integer(2));
        m_opsHash.put("stop_cdb", new java.lang.Integer(3));
        m_opsHash.put("shutdown", new java.lang.Integer(4));
        m_opsHash.put("start_xml_cdb", new java.lang.Integer(5));
        m_opsHash.put("get_service_status", new java.lang.Integer(6));
    }
    /**
     * Repository IDs reported to the POA. The first entry is the most derived interface, and the
     * ImpBase and CDBSpell entries let clients narrow a reference to either base.
     */
    private String[] ids = {"IDL:alma/acsdaemon/CDBImp:1.0", "IDL:alma/acsdaemon/ImpBase:1.0", "IDL:alma/acsdaemon/CDBSpell:1.0"};
    /**
     * Works only once the servant is already associated with an ORB, for example while it is
     * serving a request or after activation. Otherwise _this_object() fails instead of returning a
     * reference.
     */
    public CDBImp _this() 
    {
        return CDBImpHelper.narrow(_this_object());
    }
    /**
     * Associates the servant with the given ORB first, so a reference can be obtained before
     * explicit activation, subject to the default POA's policies.
     */
    public CDBImp _this(org.omg.CORBA.ORB orb)
    {
        return CDBImpHelper.narrow(_this_object(orb));
    }
    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
        throws org.omg.CORBA.SystemException
    {
        org.omg.CORBA.portable.OutputStream _out = null;
        java.lang.Integer opsIndex = (java.lang.Integer) m_opsHash.get(method);
        // An unknown name becomes a system exception, and no reply stream is created for it.
        if (null == opsIndex)
            throw new org.omg.CORBA.BAD_OPERATION(method + " not found");
        switch (opsIndex.intValue())
        {
        case 0: // start_rdb_cdb 
        {
            try {
                // Arguments must be read in exactly the declared order: callback, instance number,
                // recovery flag, then config name. Reading them in any other order would misdecode
                // the CDR stream.
                alma.acsdaemon.DaemonCallback _arg0 = alma.acsdaemon.DaemonCallbackHelper.read(_input);
                short _arg1 = _input.read_short();
                boolean _arg2 = _input.read_boolean();
                String _arg3 = _input.read_string();
                // The normal reply is created before the call. If the call throws a declared
                // exception, _out is replaced with an exception reply and the normal reply is
                // discarded.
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
        case 1: // set_manager_reference 
        {
            // There is no try block here because this operation declares no user exceptions.
            // Anything it throws leaves _invoke and goes to the ORB.
            short _arg0 = _input.read_short();
            String _arg1 = _input.read_string();
            _out = handler.createReply();
            set_manager_reference(_arg0,_arg1);
            break;
        }
        case 2: // ping 
        {
            _out = handler.createReply();
            _out.write_boolean(ping());
            break;
        }
        case 3: // stop_cdb 
        {
            try {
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
        case 4: // shutdown 
        {
            _out = handler.createReply();
            shutdown();
            break;
        }
        case 5: // start_xml_cdb 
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
        case 6: // get_service_status 
        {
            try {
                short _arg0 = _input.read_short();
                _out = handler.createReply();
                // The service state is written only after get_service_status returns. On
                // BadParameterEx none of it reaches the stream.
                alma.acsdaemon.ServiceStateHelper.write(_out, get_service_status(_arg0));
                break;
            }
            catch (alma.ACSErrTypeCommon.BadParameterEx _ex0) {
                _out = handler.createExceptionReply();
                alma.ACSErrTypeCommon.BadParameterExHelper.write(_out, _ex0);
                break;
            }
        }
        }
        // Every case listed in the table assigns _out before breaking, so a matched operation
        // never returns null here.
        return _out;
    }
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        return ids;
    }
}
