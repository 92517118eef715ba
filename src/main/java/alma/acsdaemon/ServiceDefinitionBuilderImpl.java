/*
 * Builds the definition of the services of one instance: each add_ operation records a service
 * with its arguments, in call order. The definition is plain XML text, with the instance on the
 * root and one element per service, its arguments as attributes. The builder serves itself
 * through ServiceDefinitionBuilderPOATie until it is closed.
 */
package alma.acsdaemon;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.POA;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import alma.ACSErrTypeCommon.BadParameterEx;

/**
 * Holds one DOM document per builder. Every add_ operation appends to its root, and the text from
 * get_services_definition is what parse, services and label read back in the daemon's
 * start_services and stop_services.
 */
public class ServiceDefinitionBuilderImpl implements ServiceDefinitionBuilderOperations
{
    /**
     * Kept apart from the root attribute only to answer acs_instance_number; both hold the
     * constructor's value.
     */
    private final short instance_number;
    private final Document document;
    private final POA poa;
    private final byte[] id;

    /**
     * Starts an empty definition and activates the builder in the POA.
     */
    public ServiceDefinitionBuilderImpl(short instance_number, POA poa) throws Exception
    {
        this.instance_number = instance_number;
        // The document and its root exist before activation, so no request can reach a builder
        // without a root.
        this.document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = document.createElement("services_definition");
        root.setAttribute("instance", Short.toString(instance_number));
        document.appendChild(root);
        this.poa = poa;
        // Activation comes last, so requests arrive only once every other field is set; the
        // returned id is what reference and close act on.
        this.id = poa.activate_object(new ServiceDefinitionBuilderPOATie(this, poa));
    }

    public ServiceDefinitionBuilder reference() throws org.omg.CORBA.UserException
    {
        return ServiceDefinitionBuilderHelper.narrow(poa.id_to_reference(id));
    }

    /**
     * Reads a definition's text.
     * @return its root, whose instance attribute is a number
     */
    public static Element parse(String definition) throws BadParameterEx
    {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(definition))).getDocumentElement();
            // Only checks that the attribute reads as a short. A missing attribute reads as the
            // empty string and fails here too, as does a null or malformed text; all of these
            // become a BadParameterEx below.
            Short.parseShort(root.getAttribute("instance"));
            return root;
        } catch (Exception e) {
            throw new BadParameterEx("cannot read the services definition: " + e.getMessage());
        }
    }

    public static List<Element> services(Element root)
    {
        List<Element> services = new ArrayList<Element>();
        // Walks only the direct children and keeps the elements, dropping whitespace text and
        // comments between them. The list is new on each call, so callers may reorder it.
        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
            if (node instanceof Element)
                services.add((Element) node);
        return services;
    }

    /**
     * The kind of a service and, where it has one, its name or domain.
     */
    public static String label(Element service)
    {
        // Name and domain are concatenated because no service records both, and trim drops the
        // space of services with neither: a notification_service named nc gives
        // "notification_service nc", a naming_service gives "naming_service".
        return (service.getTagName() + " " + service.getAttribute("name") + service.getAttribute("domain")).trim();
    }

    /**
     * Records a service with its arguments, given as pairs of name and value.
     */
    private synchronized void add(String service, String host, String... arguments) throws BadParameterEx
    {
        Element element = document.createElement(service);
        // The host is checked before anything is appended, so a rejected call leaves the document
        // unchanged.
        element.setAttribute("host", ServiceProcesses.required(host, "host"));
        // Arguments are read two at a time, the name at i and its value at i + 1; every caller
        // passes an even count.
        for (int i = 0; i < arguments.length; i += 2)
            element.setAttribute(arguments[i], arguments[i + 1]);
        // Appending at the end keeps call order, which start_services follows and stop_services
        // reverses.
        document.getDocumentElement().appendChild(element);
    }

    public short acs_instance_number()
    {
        return instance_number;
    }

    public void add_naming_service(String host) throws BadParameterEx
    {
        add("naming_service", host);
    }

    public void add_notification_service(String name, String host) throws BadParameterEx
    {
        add("notification_service", host, "name", ServiceProcesses.required(name, "name"));
    }

    public void add_manager(String host, String domain, boolean recovery) throws BadParameterEx
    {
        add("manager", host, "domain", ServiceProcesses.required(domain, "domain"), "recovery", Boolean.toString(recovery));
    }

    public void add_acs_log(String host) throws BadParameterEx
    {
        add("acs_log", host);
    }

    public void add_logging_service(String host, String name) throws BadParameterEx
    {
        add("logging_service", host, "name", ServiceProcesses.required(name, "name"));
    }

    public void add_interface_repository(String host, boolean load, boolean wait_load) throws BadParameterEx
    {
        // The flags are stored as "true" or "false", which the daemon's flag reads back.
        add("interface_repository", host, "load", Boolean.toString(load), "wait_load", Boolean.toString(wait_load));
    }

    public void add_xml_cdb(String host, boolean recovery, String xml_cdb_dir) throws BadParameterEx
    {
        add("xml_cdb", host, "recovery", Boolean.toString(recovery),
            "xml_cdb_dir", ServiceProcesses.required(xml_cdb_dir, "XML CDB directory"));
    }

    public void add_rdb_cdb(String host, boolean recovery, String config_name) throws BadParameterEx
    {
        add("rdb_cdb", host, "recovery", Boolean.toString(recovery),
            "config_name", ServiceProcesses.required(config_name, "RDB config name"));
    }

    public void add_alarm_service(String host) throws BadParameterEx
    {
        add("alarm_service", host);
    }

    /**
     * Synchronized like add, so the copied services land together, with no other call's service
     * between them.
     */
    public synchronized void add_services_definition(String definition) throws BadParameterEx
    {
        // Only the services of the given text are copied; its instance attribute must be a number
        // but is not copied. importNode is needed because the parsed elements belong to another
        // document, and the deep copy brings their attributes along.
        for (Element service : services(parse(definition)))
            document.getDocumentElement().appendChild(document.importNode(service, true));
    }

    /**
     * A definition is valid when it holds services, none of them twice.
     */
    public synchronized boolean is_valid(StringHolder error_description)
    {
        List<Element> services = services(document.getDocumentElement());
        // With services present this starts empty, so an empty string at the end means valid; the
        // first duplicate replaces it and stops the scan.
        error_description.value = services.isEmpty() ? "the definition holds no service" : "";
        Set<String> seen = new HashSet<String>();
        // Duplicates are judged by label, so two notification services with different names pass
        // while two naming services do not.
        for (Element service : services)
            if (!seen.add(label(service))) {
                error_description.value = "the definition holds " + label(service) + " twice";
                break;
            }
        return error_description.value.isEmpty();
    }

    public synchronized String get_services_definition()
    {
        try {
            // A transformer without a stylesheet copies the document to text unchanged.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter text = new StringWriter();
            transformer.transform(new DOMSource(document), new StreamResult(text));
            return text.toString();
        } catch (Exception e) {
            // A failure becomes a CORBA system exception, since the operation declares no user
            // exception.
            throw new org.omg.CORBA.INTERNAL(e.getMessage());
        }
    }

    public void close()
    {
        try {
            // After this the POA no longer dispatches requests to this builder.
            poa.deactivate_object(id);
        } catch (org.omg.CORBA.UserException e) {
            // already deactivated
        }
    }
}
