/*
 * Stand-in for the batch-job service's API servlet (/gestor-batch/O75APIServlet), a server that
 * commands other machines and can't be had here. It answers O75API's POSTs on loopback, keeping
 * peticiones, listados and ficheros in memory by type and num_trab; nothing is ever run.
 * Start: main [port], with the port and path of URLAPISERVLET from the o75d settings (O75DCFG).
 */
package o75b.exe;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import o75d.exe.O75Peticion;
import o75d.exe.utils.O75APIParserXML;
import o75d.exe.utils.O75Cfg;
import o75d.exe.utils.O75Constantes;
import o75d.exe.utils.O75Errores;
import o75d.exe.utils.O75Resultado;

public class O75APIServlet {

	// FMT_FECHA (DD-MM-YYYY HH24:MI:SS) as a Java pattern
	private static final String FMT_FECHA = "dd-MM-yyyy HH:mm:ss";

	private final Map<String, Object> registros = new HashMap<String, Object>();

	private long contador = 0;

	/**
	 * Starts the stand-in on loopback; port 0 takes a free one, read back from the server.
	 */
	public static HttpServer Arrancar(int puerto, String ruta) throws Exception {
		O75APIServlet servlet = new O75APIServlet();
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
		server.createContext(ruta, servlet::Responder);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		String sCfg = System.getProperty("O75DCFG", O75Constantes.O75DCFG);
		URI url = new URI(new O75Cfg(sCfg).O75VarConfiguracion("URLAPISERVLET"));
		int puerto = args.length > 0 ? Integer.parseInt(args[0]) : url.getPort();
		HttpServer server = Arrancar(puerto, url.getPath());
		System.out.println("O75APIServlet escuchando en http://localhost:"
				+ server.getAddress().getPort() + url.getPath());
	}

	private void Responder(HttpExchange ex) throws java.io.IOException {
		Map<String, String> params = new HashMap<String, String>();
		String cuerpo = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String par : cuerpo.split("&")) {
			int i = par.indexOf('=');
			if (i > 0)
				params.put(par.substring(0, i),
						URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8));
		}
		O75Resultado res;
		try {
			res = Atender(params.get(O75Constantes.PARAM_XMLSESION),
					params.get(O75Constantes.PARAM_XMLPAPI));
		} catch (Exception e) {
			res = new O75Resultado(O75Errores.O75API_ERRINDET, "O75APIServlet. " + e);
		}
		byte[] respuesta = res.GetXMLSinCab().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		ex.sendResponseHeaders(200, respuesta.length);
		ex.getResponseBody().write(respuesta);
		ex.close();
	}

	private synchronized O75Resultado Atender(String sXMLSesion, String sXMLAPI) throws Exception {
		if (null == sXMLSesion || sXMLSesion.isEmpty())
			return new O75Resultado(O75Errores.ERR_XMLSESION_NULO, "O75APIServlet");

		O75APIParserXML parser = new O75APIParserXML(null == sXMLAPI ? "" : sXMLAPI);
		O75Resultado res = parser.ExtraerValores();
		if (O75Errores.CORRECTO != res.GetCodigoError())
			return res;

		String sTipo = parser.GetTipoOperacion(), sOp = parser.GetOperacion();
		int nTipo = O75Constantes.IdTipoOperacion(sTipo);
		int nOp = O75Constantes.IdOperacion(sOp);
		Object obj = parser.GetObjeto();
		if (nTipo < O75Constantes.ID_API_TIPOOP_PETICIONES || nTipo > O75Constantes.ID_API_TIPOOP_FICHEROS)
			return new O75Resultado(O75Errores.ERR_API_OPINCORRECTA, "O75APIServlet. Tipo: " + sTipo);

		long num = (Long) Llamar(obj, "GetNumeroPeticion");
		Object registro = registros.get(nTipo + " " + num);
		int codigo = O75Errores.CORRECTO;

		if (nOp == O75Constantes.ID_API_OP_ALTA || nOp == O75Constantes.ID_API_OP_LANZAR
				|| nOp == O75Constantes.ID_API_OP_PREPPTE) {
			if (obj instanceof O75Peticion) {
				O75Peticion pet = (O75Peticion) obj;
				if (O75Constantes.TIPO_PETICION_ERROR == pet.O75GetTipo())
					codigo = O75Errores.O75API_TIPO_NULO;
				else
					pet.estado = nOp == O75Constantes.ID_API_OP_PREPPTE
							? O75Constantes.PREPARADA : O75Constantes.PENDIENTE;
			}
			if (O75Errores.CORRECTO == codigo) {
				num = ++contador;
				Llamar(obj, "SetNumeroPeticion", num);
				Llamar(obj, "SetFechaPeticion", new SimpleDateFormat(FMT_FECHA).format(new Date()));
				registros.put(nTipo + " " + num, obj);
				registro = obj;
			}
		} else if (nOp == O75Constantes.ID_API_OP_CONSULTA || nOp == O75Constantes.ID_API_OP_ELIMINAR
				|| (nOp == O75Constantes.ID_API_OP_EJECUTAR && obj instanceof O75Peticion)) {
			if (null == registro)
				codigo = O75Errores.O75API_NO_DATOS;
			else if (nOp == O75Constantes.ID_API_OP_ELIMINAR)
				registros.remove(nTipo + " " + num);
			else if (nOp == O75Constantes.ID_API_OP_EJECUTAR)
				((O75Peticion) registro).estado = O75Constantes.PENDIENTE;
		} else
			codigo = O75Errores.O75API_OP_ERROR;

		String estado = registro instanceof O75Peticion ? ((O75Peticion) registro).estado : null;
		System.out.println("O75APIServlet " + sTipo + " " + sOp + " num_trab=" + num
				+ " codigo=" + codigo + " estado=" + estado);

		res = new O75Resultado(codigo, "O75APIServlet. " + sOp);
		if (O75Errores.CORRECTO == codigo)
			res.SetValores((String) Llamar(registro, "GetValores"));
		res.SetHost(parser.ValorCabeceraXMLAPI("Host"));
		res.SetBuzon(parser.ValorCabeceraXMLAPI("Buzon"));
		return res;
	}

	/**
	 * O75Peticion, O75Listado and O75Fichero share these members' names but no type.
	 */
	private static Object Llamar(Object obj, String metodo, Object... args) throws Exception {
		for (Method m : obj.getClass().getMethods())
			if (m.getName().equals(metodo) && m.getParameterCount() == args.length)
				return m.invoke(obj, args);
		throw new NoSuchMethodException(metodo);
	}
}
