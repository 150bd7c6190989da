package o75d.exe;

import javax.servlet.http.HttpServletRequest;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;

import n38c.exe.N38API;

import o75d.exe.utils.O75APIParserXML;
import o75d.exe.utils.O75Cfg;
import o75d.exe.utils.O75Constantes;
import o75d.exe.utils.O75Errores;
import o75d.exe.utils.O75PostHttpUrlConnection;
import o75d.exe.utils.O75Resultado;

import org.w3c.dom.Document;

/**
 * Esta clase define las operaciones posibles por parte de los clientes
 * distribuidos a fin de lanzar trabajos (llamados tb peticiones y fichero con
 * las fuentes de la peticion), listarlos, eliminarlos o solicitar la impresion
 * de los ficheros resultantes de los listados
 */
public class O75API {

	// Especifica la forma de ejecucion del trabajo
	public static final String TIPO_BATCH = "B";

	public static final String TIPO_DIRECTO = "D";

	// Especifica si el trabajo puede relanzarse o no
	public static final String SUBTIPO_RELANZABLE = "R";

	public static final String SUBTIPO_NORELANZABLE = "N";

	// de quien es la peticion
	public static final String TIPOPET_USUARIO = "U";

	public static final String TIPOPET_ROLTIPO = "T";

	// Prioridad de ejecucion de la peticion
	public static final int PRIORIDAD_NORMAL = 1;

	public static final int PRIORIDAD_ALTA = 0;

	// Tipo de runtime del cliente
	public static final String RUNTIME_SH = "sh";

	// Estado de la peticion
	// cuando el trabajo ha terminado
	public static final String ESTADO_FINALIZADA = "FI";

	// Cuando el trabajo está en ejecución
	public static final String ESTADO_EJECUCION = "EJ";

	// Cuando el trabajo ha sido aparcado para que no se ejecute
	public static final String ESTADO_PREPARADA = "PR";

	// cuando el trabajo está pdte de ejecución
	public static final String ESTADO_PENDIENTE = "PE";

	// Cuando el trabajo ha sido cancelado
	public static final String ESTADO_CANCELADA = "CA";

	// Cuando ha habido un error de sistema
	public static final String ESTADO_ERRORSISTEMA = "ES";

	// Error en la ejecuci'on por algun problema de la aplicacion
	public static final String ESTADO_ERRORAPLICACION = "ER";

	// Cuando el fichero listado/ resultado, se est'a procesando para
	// imprimirlo
	public static final String ESTADO_IMPRIMIENDO = "IM";

	// Cuando ya se ha impreso el fichero listado
	public static final String ESTADO_IMPRESO = "PS";

	// Indica si el trabajo debe ejecutarse en algun momento en concreto o
	// no
	public static final String TIPOEJ_INMEDIATO = "*";

	// Si el trabajo es relanzable, hay que especificar si el sistema debe
	// borrar o no los temporales del trabajo para poder relanzarlo
	public static final String DISPOSICION_SALVAR = "1";

	public static final String DISPOSICION_ELIMINAR = "0";

	// Fichero de configuracion donde se definen los valores de acceso
	// a O75D
	private String O75DCFG = "/config/o75d/o75d.properties";

	private O75Resultado result = null;

	private String sXMLSesion = null;

	private O75Constantes ctes = null;

	private String URLAPISERVLET = null;

	/**
	 * Carga el fichero de configuracion de O75D
	 */
	private void Configuracion() {
		ctes = new O75Constantes();
		ctes.CargarVariables();

		// The O75DCFG system property, when set, overrides the default properties path.
		String sO75DCfg = System.getProperty("O75DCFG");
		if (null == sO75DCfg)
			sO75DCfg = O75DCFG;

		O75Cfg O75Dcfg = new O75Cfg(sO75DCfg);
		URLAPISERVLET = O75Dcfg.O75VarConfiguracion("URLAPISERVLET");

	}

	/**
	 * Para la invocacion de las APIs desde un JSP
	 */
	public O75API(HttpServletRequest req) {
		Configuracion();

		N38API n38api = new N38API(req);
		XMLSesionDeDoc(n38api.n38ItemSesion());
	}

	/**
	 * Crea el objeto a partir del XML de sesion recibido como parametro.
	 */
	public O75API(String sxmlses) {
		Configuracion();

		sXMLSesion = sxmlses;
		this.result = new O75Resultado(O75Errores.O75API_CORRECTO,
				"O75API(String sxmlses)");

	}
	/**
	 * Para la invocacion de las APIs desde un SERVLET , cuyo XML va en un
	 * Document, que es representacion del XML
	 */
	public O75API(Document doc) {
		Configuracion();

		XMLSesionDeDoc(doc);
	}

	/**
	 * Serializes the session Document to a string without indentation. Any failure leaves
	 * sXMLSesion null, so every later operation returns ERR_XMLSESION_NULO without contacting the
	 * servlet.
	 */
	private void XMLSesionDeDoc(Document doc) {
		try {
			javax.xml.transform.Source source = new javax.xml.transform.dom.DOMSource(
					doc);

			java.io.StringWriter stringWriter = new java.io.StringWriter();
			javax.xml.transform.Result result = new javax.xml.transform.stream.StreamResult(
					stringWriter);

			TransformerFactory tFactory = TransformerFactory.newInstance();
			Transformer transformer = tFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "no");

			transformer.transform(source, result);

			sXMLSesion = stringWriter.toString();
			this.result = new O75Resultado(O75Errores.O75API_CORRECTO,
					"O75API(HttpServletRequest req)");
		} catch (javax.xml.transform.TransformerException t) {
			sXMLSesion = null;
			this.result = new O75Resultado(O75Errores.ERR_DOC_SESION,
					"O75API(HttpServletRequest req) " + t.getMessage());
			System.out.println("XMLSesionDeDoc: " + t.getMessage());
		} catch (Exception t) {
			sXMLSesion = null;
			this.result = new O75Resultado(O75Errores.ERR_DOC_SESION,
					"O75API(HttpServletRequest req) " + t.getMessage());
			System.out.println("XMLSesionDeDoc: " + t.getMessage());
		}
	}

	/**
	 * Shared path of all operations. nTipoOp goes unchanged to the object's GetXML: 1 alta, 2
	 * eliminar, 3 consulta, 4 lanzar, 5 pendiente, 6 ejecutar. The return value is always the code
	 * of the result left in this instance.
	 */
	private int APIHTTPEjecutar(Object obj, int nTipoOp) {
		// Checked before the session, so a null object reports O75API_OBJ_NULO even when the
		// session is also missing.
		if (null == obj) {
			result = new O75Resultado(O75Errores.O75API_OBJ_NULO,
					"APIHTTPEjecutar");
			return this.GetCodigoError();
		}
		if (null == sXMLSesion) {
			result = new O75Resultado(O75Errores.ERR_XMLSESION_NULO,
					"APIHTTPEjecutar");
			return this.GetCodigoError();
		}

		// Tipo de objeto: 1 peticion, 2 listado, 3 fichero
		String sXML = null;
		int nTipo = 0;
		if (obj instanceof O75Peticion) {
			O75Peticion objapi = (O75Peticion) obj;
			sXML = objapi.GetXML(nTipoOp);
			nTipo = O75Constantes.ID_API_TIPOOP_PETICIONES;
		} else if (obj instanceof O75Listado) {
			O75Listado objapi = (O75Listado) obj;
			sXML = objapi.GetXML(O75Constantes.ID_API_TIPOOP_LISTADOS, nTipoOp);
			nTipo = O75Constantes.ID_API_TIPOOP_LISTADOS;
		} else if (obj instanceof O75Fichero) {
			O75Fichero objapi = (O75Fichero) obj;
			sXML = objapi.GetXML(O75Constantes.ID_API_TIPOOP_FICHEROS, nTipoOp);
			nTipo = O75Constantes.ID_API_TIPOOP_FICHEROS;
		} else {
			// Only O75Peticion, O75Listado and O75Fichero are accepted. Anything else fails before
			// any connection is opened.
			result = new O75Resultado(O75Errores.ERR_API_OBJ_DESC,
					"O75.Consultar. Objeto inv\u00e1lido: " + obj.getClass().getName());
			return this.GetCodigoError();
		}

		try {

			System.out.println("APIHTTPEjecutar. sXML - > \n" + sXML);
			System.out.println("------------------");

			// Envio de la peticion a la URL del servlet de la API
			O75PostHttpUrlConnection conexion = new O75PostHttpUrlConnection(
					URLAPISERVLET);
			// Form-encoded body. Both XML texts are URL-encoded in UTF-8 so characters such as '&'
			// or '=' inside them do not split the parameters.
			conexion.enviarString("XML=1&XMLSESION="
					+ java.net.URLEncoder.encode(sXMLSesion, "UTF-8")
					+ "&XMLAPI=" + java.net.URLEncoder.encode(sXML, "UTF-8"));

			String recibido = conexion.recibirTexto();
			System.out.println("------------------");
			System.out.println("O75API. recibido:" + recibido);

			O75APIParserXML apiparser = new O75APIParserXML(recibido);
			// nTipo tells the parser which kind of object was sent. The parsed result replaces the
			// previous one.
			result = apiparser.ParsearXMLResultado(nTipo, obj);

			conexion.cerrarConexionHttp();

		} catch (Exception e) {
			System.out.println("EXCEPCION - > " + e.getMessage());
			e.printStackTrace();
			// Any failure while connecting, sending or parsing ends as O75API_ERRINDET with the
			// exception message.
			result = new O75Resultado(O75Errores.O75API_ERRINDET,
					"APIHTTPEjecutar. Excepcion: " + e.getMessage());
		}

		return this.GetCodigoError();
	}

	/**
	 * Permite dar de alta un trabajo, listado o fichero
	 */
	public int Alta(Object obj) {
		return APIHTTPEjecutar(obj, O75Constantes.ID_API_OP_ALTA);
	}

	/**
	 * Permite obtener un listado de trabajos, listados o ficheros
	 */
	public int Consultar(Object obj) {
		return APIHTTPEjecutar(obj, O75Constantes.ID_API_OP_CONSULTA);

	}

	/**
	 * Permite Eliminar un trabajo, listado o fichero
	 */
	public int Eliminar(Object obj) {
		return APIHTTPEjecutar(obj, O75Constantes.ID_API_OP_ELIMINAR);

	}

	/**
	 * Dado un O75Peticion que ha sido informado, ordena al servicio que la debe
	 * dar de alta en el sistema y ponerlo en marcha lo antes posible
	 */
	public int Lanzar(O75Peticion Pet) {
		return APIHTTPEjecutar(Pet, O75Constantes.ID_API_OP_LANZAR);
	}

	/**
	 * Dado un O75Peticion ,ordena al servicio que la debe dar de alta en el
	 * sistema en estado pendiente
	 */
	public int PrepPte(O75Peticion Pet) {
		return APIHTTPEjecutar(Pet, O75Constantes.ID_API_OP_PREPPTE);
	}

	/**
	 * Dada un O75Peticion cuyo numero esta informado , ordena al servicio que
	 * la debe preparar y luego ordenar su ejecucion
	 */
	public int Ejecutar(O75Peticion Pet) {
		return APIHTTPEjecutar(Pet, O75Constantes.ID_API_OP_EJECUTAR);

	}

	/**
	 * These getters read the last stored result. Every constructor sets one, so it is never null
	 * here.
	 */
	public int GetCodigoError() {
		return result.GetCodigoError();
	}

	public String GetDec() {
		return result.GetDec();
	}

	public String GetDee() {
		return result.GetDee();
	}

	public String GetMotivo() {
		return result.GetMotivo();
	}

	public int GetCodigoErrorSQL() {
		return result.GetCodigoErrorSQL();
	}

}
