/*
 * Server-side skeleton that receives remote calls for the daemon interface and hands each one to
 * an abstract operation that a subclass implements. When a request arrives, _invoke looks up the
 * operation name in the static table to get a case number. That case reads the arguments from the
 * request stream in declaration order, asks the response handler for a reply stream, calls the
 * operation and writes any result into that reply. A declared user exception thrown by the
 * operation replaces the normal reply with an exception reply that carries the marshalled
 * exception. The repository id array answers type queries about the servant, and the two _this
 * variants return a typed object reference to it.
 */
package alma.acsdaemon;

import java.util.Hashtable;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.Servant;

/**
 * Concrete subclasses supply the ServicesDaemonOperations methods; this class itself only
 * unmarshals arguments, calls those methods and marshals the outcomes. Extending Servant gives
 * access to _this_object, and InvokeHandler makes _invoke the entry point the ORB uses for each
 * incoming request.
 */
public abstract class ServicesDaemonPOA extends Servant implements InvokeHandler , ServicesDaemonOperations
{
    /**
     * Maps each operation name, exactly as it arrives on the wire, to the case number in the
     * switch in _invoke. Hashtable.get matches names exactly and case-sensitively, so a name that
     * is not listed here never reaches any operation. The table is shared by all instances and is
     * only read after class initialisation.
     */
    private static final Hashtable m_opsHash = new Hashtable();
    /**
     * Runs once when the class loads, before any request can be dispatched. Each index must equal
     * the case label that handles that name. Swapping two numbers would send a request to the
     * wrong operation and read its arguments with the wrong types. Indexes run from 0 to 24 with
     * no gaps and no duplicates, one per switch case.
     */
    static
    {
       m_opsHash.put ( "create_service_definition_builder", new Integer(0));
       m_opsHash.put ( "shutdown", new Integer(1));
       m_opsHash.put ( "start_naming_service", new Integer(2));
       m_opsHash.put ( "stop_cdb", new Integer(3));
       m_opsHash.put ( "start_manager", new Integer(4));
       m_opsHash.put ( "start_logging_service", new Integer(5));
       m_opsHash.put ( "stop_acs", new Integer(6));
       m_opsHash.put ( "start_services", new Integer(7));
       m_opsHash.put ( "stop_services", new Integer(8));
       m_opsHash.put ( "set_manager_reference", new Integer(9));
       m_opsHash.put ( "start_rdb_cdb", new Integer(10));
       m_opsHash.put ( "stop_manager", new Integer(11));
       m_opsHash.put ( "start_alarm_service", new Integer(12));
       m_opsHash.put ( "status_acs", new Integer(13));
       m_opsHash.put ( "stop_naming_service", new Integer(14));
       m_opsHash.put ( "start_notification_service", new Integer(15));
       m_opsHash.put ( "stop_notification_service", new Integer(16));
       m_opsHash.put ( "stop_interface_repository", new Integer(17));
       m_opsHash.put ( "start_interface_repository", new Integer(18));
       m_opsHash.put ( "stop_alarm_service", new Integer(19));
       m_opsHash.put ( "start_acs", new Integer(20));
       m_opsHash.put ( "start_xml_cdb", new Integer(21));
       m_opsHash.put ( "stop_acs_log", new Integer(22));
       m_opsHash.put ( "stop_logging_service", new Integer(23));
       m_opsHash.put ( "start_acs_log", new Integer(24));
    }
    /**
     * Repository ids reported by _all_interfaces. The first entry names the ServicesDaemon
     * interface itself, and the rest name further interfaces of the same module that this servant
     * answers to. The standard Servant type check compares a requested id against this list, so
     * removing an entry makes that check fail for the interface it named.
     */
    private String[] ids = {"IDL:alma/acsdaemon/ServicesDaemon:1.0", "IDL:alma/acsdaemon/InterfaceRepositorySpell:1.0", "IDL:alma/acsdaemon/ACSLogSpell:1.0", "IDL:alma/acsdaemon/LoggingServiceSpell:1.0", "IDL:alma/acsdaemon/CDBSpell:1.0", "IDL:alma/acsdaemon/NotificationServiceSpell:1.0", "IDL:alma/acsdaemon/ManagerSpell:1.0", "IDL:alma/acsdaemon/AlarmServiceSpell:1.0", "IDL:alma/acsdaemon/NamingServiceSpell:1.0"};

    /**
     * Gets the reference for this servant through _this_object, which depends on the servant's POA
     * or the current invocation context. It then narrows that reference to the typed
     * ServicesDaemon interface so callers can invoke operations on it directly.
     */
    public ServicesDaemon _this()
    {
        return ServicesDaemonHelper.narrow(_this_object());
    }

    /**
     * Works like the no-argument form but passes an ORB to _this_object, so the reference can be
     * produced through that ORB even when the servant is not being called inside a request.
     */
    public ServicesDaemon _this(ORB orb)
    {
        return ServicesDaemonHelper.narrow(_this_object(orb));
    }

    /**
     * Called by the ORB once per request with the operation name, a stream positioned at the first
     * argument, and a handler that creates reply streams. The returned stream is the reply the ORB
     * sends back. Exceptions that are not caught below propagate to the ORB instead, including
     * system exceptions raised while reading arguments.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String method,
                                org.omg.CORBA.portable.InputStream _input,
                                org.omg.CORBA.portable.ResponseHandler handler)
        throws org.omg.CORBA.SystemException
    {
        // Stays null only if no case assigns it; every listed case sets it through either
        // createReply or createExceptionReply.
        org.omg.CORBA.portable.OutputStream _out = null;
        // For example, a request named start_manager yields 4, and case 4 reads a string, a
        // callback, a short and a boolean.
        Integer opsIndex = (Integer)m_opsHash.get ( method );
        // An unknown operation name is rejected before any argument is read, so the input stream
        // is left untouched.
        if ( null == opsIndex )
            throw new org.omg.CORBA.BAD_OPERATION(method + " not found");
        // Each case follows the same order: read every argument, create the normal reply, call the
        // operation, then write the return value if there is one. The reads must follow the IDL
        // parameter order because the stream is consumed sequentially. Reading a short where a
        // string was sent would misread all the bytes that follow.
        switch ( opsIndex.intValue() )
        {
            case 0: // create_service_definition_builder
            {
                try {
		// The short is the only argument. It is read before any reply exists, so a malformed
		// request fails without creating a reply stream.
		short _arg0=_input.read_short();
		                _out = handler.createReply();
                // The returned builder reference is marshalled into the normal reply through its
                // helper. If the operation throws instead, nothing has been written to that reply
                // yet.
                ServiceDefinitionBuilderHelper.write ( _out,create_service_definition_builder(_arg0) );
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    // Replacing _out discards the normal reply stream created above; the exception
                    // reply carries only the marshalled exception.
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                } catch ( alma.ACSErrTypeCommon.NoResourcesEx _ex1 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.NoResourcesExHelper.write ( _out, _ex1 );
                }
                break;
            }
            case 1: // shutdown
            {
                try {
		                _out = handler.createReply();
                // shutdown takes no arguments, so the reply is created first. A NoPermissionEx
                // thrown by the operation replaces that reply with an exception reply.
                shutdown();
                } catch ( alma.maciErrType.NoPermissionEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.maciErrType.NoPermissionExHelper.write ( _out, _ex0 );
                }
                break;
            }
            case 2: // start_naming_service
            {
                try {
		// Callback references are unmarshalled through their helper, which reads an object
		// reference from the stream and returns it typed as DaemonCallback.
		DaemonCallback _arg0=DaemonCallbackHelper.read(_input);
		short _arg1=_input.read_short();
		                // The reply is created after all reads and before the call, so every
		                // argument has been consumed whatever the operation then does.
		                _out = handler.createReply();
                start_naming_service(_arg0,_arg1);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                } catch ( alma.acsdaemonErrType.ServiceAlreadyRunningEx _ex1 )
                {
                    _out = handler.createExceptionReply();
                    alma.acsdaemonErrType.ServiceAlreadyRunningExHelper.write ( _out, _ex1 );
                }
                break;
            }
            case 3: // stop_cdb
            {
                try {
		DaemonCallback _arg0=DaemonCallbackHelper.read(_input);
		short _arg1=_input.read_short();
		                _out = handler.createReply();
                // Stop operations declare ServiceNotRunningEx where start operations declare
                // ServiceAlreadyRunningEx. Each case catches only the checked user exceptions its
                // own operation can throw.
                stop_cdb(_arg0,_arg1);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                } catch ( alma.acsdaemonErrType.ServiceNotRunningEx _ex1 )
                {
                    _out = handler.createExceptionReply();
                    alma.acsdaemonErrType.ServiceNotRunningExHelper.write ( _out, _ex1 );
                }
                break;
            }
            case 4: // start_manager
            {
                try {
		// Here the string comes first, ahead of the callback, unlike the naming service cases. The
		// order differs from one operation to the next and must match each operation's IDL
		// signature.
		String _arg0=_input.read_string ( );
		DaemonCallback _arg1=DaemonCallbackHelper.read(_input);
		short _arg2=_input.read_short();
		boolean _arg3=_input.read_boolean();
		                _out = handler.createReply();
                start_manager(_arg0,_arg1,_arg2,_arg3);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                } catch ( alma.acsdaemonErrType.ServiceAlreadyRunningEx _ex1 )
                {
                    _out = handler.createExceptionReply();
                    alma.acsdaemonErrType.ServiceAlreadyRunningExHelper.write ( _out, _ex1 );
                }
                break;
            }
            case 5: // start_logging_service
            {
                try {
		String _arg0=_input.read_string ( );
		DaemonCallback _arg1=DaemonCallbackHelper.read(_input);
		short _arg2=_input.read_short();
		                _out = handler.createReply();
                start_logging_service(_arg0,_arg1,_arg2);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                } catch ( alma.acsdaemonErrType.ServiceAlreadyRunningEx _ex1 )
                {
                    _out = handler.createExceptionReply();
                    alma.acsdaemonErrType.ServiceAlreadyRunningExHelper.write ( _out, _ex1 );
                }
                break;
            }
            case 6: // stop_acs
            {
                try {
		// Sequence callbacks use their own helper. BadParameterEx is the only user exception
		// stop_acs declares, so any other exception it raises propagates out of _invoke.
		DaemonSequenceCallback _arg0=DaemonSequenceCallbackHelper.read(_input);
		short _arg1=_input.read_short();
		String _arg2=_input.read_string ( );
		                _out = handler.createReply();
                stop_acs(_arg0,_arg1,_arg2);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                }
                break;
            }
            case 7: // start_services
            {
                try {
		// start_services reads a string, a boolean and then the sequence callback, so the callback
		// comes last here but first in stop_acs.
		String _arg0=_input.read_string ( );
		boolean _arg1=_input.read_boolean();
		DaemonSequenceCallback _arg2=DaemonSequenceCallbackHelper.read(_input);
		                _out = handler.createReply();
                start_services(_arg0,_arg1,_arg2);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                }
                break;
            }
            case 8: // stop_services
            {
                try {
		String _arg0=_input.read_string ( );
		DaemonSequenceCallback _arg1=DaemonSequenceCallbackHelper.read(_input);
		                _out = handler.createReply();
                stop_services(_arg0,_arg1);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                }
                break;
            }
            case 9: // set_manager_reference
            {
		                // No try block is needed because set_manager_reference declares no user
		                // exceptions. Any exception raised here propagates straight to the ORB,
		                // and no exception reply is built.
		                short _arg0=_input.read_short();
		String _arg1=_input.read_string ( );
		                _out = handler.createReply();
                set_manager_reference(_arg0,_arg1);
                break;
            }
            case 10: // start_rdb_cdb
            {
                try {
		// start_rdb_cdb and start_xml_cdb read the same four arguments in the same order:
		// callback, short, boolean, string.
		DaemonCallback _arg0=DaemonCallbackHelper.read(_input);
		short _arg1=_input.read_short();
		boolean _arg2=_input.read_boolean();
		String _arg3=_input.read_string ( );
		                _out = handler.createReply();
                start_rdb_cdb(_arg0,_arg1,_arg2,_arg3);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                } catch ( alma.acsdaemonErrType.ServiceAlreadyRunningEx _ex1 )
                {
                    _out = handler.createExceptionReply();
                    alma.acsdaemonErrType.ServiceAlreadyRunningExHelper.write ( _out, _ex1 );
                }
                break;
            }
            case 11: // stop_manager
            {
                try {
		String _arg0=_input.read_string ( );
		DaemonCallback _arg1=DaemonCallbackHelper.read(_input);
		short _arg2=_input.read_short();
		                _out = handler.createReply();
                stop_manager(_arg0,_arg1,_arg2);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                } catch ( alma.acsdaemonErrType.ServiceNotRunningEx _ex1 )
                {
                    _out = handler.createExceptionReply();
                    alma.acsdaemonErrType.ServiceNotRunningExHelper.write ( _out, _ex1 );
                }
                break;
            }
            case 12: // start_alarm_service
            {
                try {
		DaemonCallback _arg0=DaemonCallbackHelper.read(_input);
		short _arg1=_input.read_short();
		                _out = handler.createReply();
                start_alarm_service(_arg0,_arg1);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                } catch ( alma.acsdaemonErrType.ServiceAlreadyRunningEx _ex1 )
                {
                    _out = handler.createExceptionReply();
                    alma.acsdaemonErrType.ServiceAlreadyRunningExHelper.write ( _out, _ex1 );
                }
                break;
            }
            case 13: // status_acs
            {
                try {
		short _arg0=_input.read_short();
		                _out = handler.createReply();
                // status_acs is the only operation here that returns a string, and it is written
                // into the reply after createReply. If status_acs throws, the reply stream is
                // replaced before anything has been written to it.
                _out.write_string ( status_acs(_arg0) );
                } catch ( alma.acsdaemonErrType.FailedToGetAcsStatusEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.acsdaemonErrType.FailedToGetAcsStatusExHelper.write ( _out, _ex0 );
                }
                break;
            }
            case 14: // stop_naming_service
            {
                try {
		DaemonCallback _arg0=DaemonCallbackHelper.read(_input);
		short _arg1=_input.read_short();
		                _out = handler.createReply();
                stop_naming_service(_arg0,_arg1);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                } catch ( alma.acsdaemonErrType.ServiceNotRunningEx _ex1 )
                {
                    _out = handler.createExceptionReply();
                    alma.acsdaemonErrType.ServiceNotRunningExHelper.write ( _out, _ex1 );
                }
                break;
            }
            case 15: // start_notification_service
            {
                try {
		// Starting and stopping the notification service read identical argument lists: string,
		// callback, short.
		String _arg0=_input.read_string ( );
		DaemonCallback _arg1=DaemonCallbackHelper.read(_input);
		short _arg2=_input.read_short();
		                _out = handler.createReply();
                start_notification_service(_arg0,_arg1,_arg2);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                } catch ( alma.acsdaemonErrType.ServiceAlreadyRunningEx _ex1 )
                {
                    _out = handler.createExceptionReply();
                    alma.acsdaemonErrType.ServiceAlreadyRunningExHelper.write ( _out, _ex1 );
                }
                break;
            }
            case 16: // stop_notification_service
            {
                try {
		String _arg0=_input.read_string ( );
		DaemonCallback _arg1=DaemonCallbackHelper.read(_input);
		short _arg2=_input.read_short();
		                _out = handler.createReply();
                stop_notification_service(_arg0,_arg1,_arg2);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                } catch ( alma.acsdaemonErrType.ServiceNotRunningEx _ex1 )
                {
                    _out = handler.createExceptionReply();
                    alma.acsdaemonErrType.ServiceNotRunningExHelper.write ( _out, _ex1 );
                }
                break;
            }
            case 17: // stop_interface_repository
            {
                try {
		DaemonCallback _arg0=DaemonCallbackHelper.read(_input);
		short _arg1=_input.read_short();
		                _out = handler.createReply();
                stop_interface_repository(_arg0,_arg1);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                } catch ( alma.acsdaemonErrType.ServiceNotRunningEx _ex1 )
                {
                    _out = handler.createExceptionReply();
                    alma.acsdaemonErrType.ServiceNotRunningExHelper.write ( _out, _ex1 );
                }
                break;
            }
            case 18: // start_interface_repository
            {
                try {
		// The two booleans come first and are told apart only by position, so exchanging these two
		// reads would silently swap the flags.
		boolean _arg0=_input.read_boolean();
		boolean _arg1=_input.read_boolean();
		DaemonCallback _arg2=DaemonCallbackHelper.read(_input);
		short _arg3=_input.read_short();
		                _out = handler.createReply();
                start_interface_repository(_arg0,_arg1,_arg2,_arg3);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                } catch ( alma.acsdaemonErrType.ServiceAlreadyRunningEx _ex1 )
                {
                    _out = handler.createExceptionReply();
                    alma.acsdaemonErrType.ServiceAlreadyRunningExHelper.write ( _out, _ex1 );
                }
                break;
            }
            case 19: // stop_alarm_service
            {
                try {
		DaemonCallback _arg0=DaemonCallbackHelper.read(_input);
		short _arg1=_input.read_short();
		                _out = handler.createReply();
                stop_alarm_service(_arg0,_arg1);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                } catch ( alma.acsdaemonErrType.ServiceNotRunningEx _ex1 )
                {
                    _out = handler.createExceptionReply();
                    alma.acsdaemonErrType.ServiceNotRunningExHelper.write ( _out, _ex1 );
                }
                break;
            }
            case 20: // start_acs
            {
                try {
		// start_acs mirrors stop_acs: sequence callback, short, string, with BadParameterEx as the
		// only declared user exception.
		DaemonSequenceCallback _arg0=DaemonSequenceCallbackHelper.read(_input);
		short _arg1=_input.read_short();
		String _arg2=_input.read_string ( );
		                _out = handler.createReply();
                start_acs(_arg0,_arg1,_arg2);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                }
                break;
            }
            case 21: // start_xml_cdb
            {
                try {
		DaemonCallback _arg0=DaemonCallbackHelper.read(_input);
		short _arg1=_input.read_short();
		boolean _arg2=_input.read_boolean();
		String _arg3=_input.read_string ( );
		                _out = handler.createReply();
                start_xml_cdb(_arg0,_arg1,_arg2,_arg3);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                } catch ( alma.acsdaemonErrType.ServiceAlreadyRunningEx _ex1 )
                {
                    _out = handler.createExceptionReply();
                    alma.acsdaemonErrType.ServiceAlreadyRunningExHelper.write ( _out, _ex1 );
                }
                break;
            }
            case 22: // stop_acs_log
            {
                try {
		// start_acs_log and stop_acs_log read the same callback and short. They differ only in the
		// exception they declare, ServiceAlreadyRunningEx versus ServiceNotRunningEx.
		DaemonCallback _arg0=DaemonCallbackHelper.read(_input);
		short _arg1=_input.read_short();
		                _out = handler.createReply();
                stop_acs_log(_arg0,_arg1);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                } catch ( alma.acsdaemonErrType.ServiceNotRunningEx _ex1 )
                {
                    _out = handler.createExceptionReply();
                    alma.acsdaemonErrType.ServiceNotRunningExHelper.write ( _out, _ex1 );
                }
                break;
            }
            case 23: // stop_logging_service
            {
                try {
		// Reads in the same order as start_logging_service, with the string first.
		String _arg0=_input.read_string ( );
		DaemonCallback _arg1=DaemonCallbackHelper.read(_input);
		short _arg2=_input.read_short();
		                _out = handler.createReply();
                stop_logging_service(_arg0,_arg1,_arg2);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                } catch ( alma.acsdaemonErrType.ServiceNotRunningEx _ex1 )
                {
                    _out = handler.createExceptionReply();
                    alma.acsdaemonErrType.ServiceNotRunningExHelper.write ( _out, _ex1 );
                }
                break;
            }
            case 24: // start_acs_log
            {
                try {
		DaemonCallback _arg0=DaemonCallbackHelper.read(_input);
		short _arg1=_input.read_short();
		                _out = handler.createReply();
                start_acs_log(_arg0,_arg1);
                } catch ( alma.ACSErrTypeCommon.BadParameterEx _ex0 )
                {
                    _out = handler.createExceptionReply();
                    alma.ACSErrTypeCommon.BadParameterExHelper.write ( _out, _ex0 );
                } catch ( alma.acsdaemonErrType.ServiceAlreadyRunningEx _ex1 )
                {
                    _out = handler.createExceptionReply();
                    alma.acsdaemonErrType.ServiceAlreadyRunningExHelper.write ( _out, _ex1 );
                }
                break;
            }
            // No name in the table maps outside 0 to 24, so the lookup above never leads here. If
            // it did, _out would stay null and null would be returned.
            default :
                break;
        }
        // Returns the normal reply or the exception reply, whichever the case that ran produced.
        return _out;
    }
    /**
     * Ignores both the POA and the object id, so every object served by this servant reports the
     * same interfaces.
     */
    public String[] _all_interfaces( org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        // Returns the same array instance on every call, in the order the field defines.
        return ids;
    }
}
