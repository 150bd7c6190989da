/*
 * JUnit tests of O75API against a live HTTP service. The class-wide setup starts
 * O75APIServlet.Arrancar on a free loopback port, and the teardown stops it. Each test gets its
 * client from Api, which writes a temporary settings file pointing URLAPISERVLET at that port and
 * sets the O75DCFG system property before building O75API. The tests then check the O75Errores
 * codes each call returns and the fields the service writes back into the objects, namely num_trab
 * and fecha_pet.
 */
package o75d.exe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import o75b.exe.O75APIServlet;
import o75d.exe.utils.O75Errores;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import com.sun.net.httpserver.HttpServer;

public class O75APITest {

	/**
	 * An n38 document whose elementos element is empty. A null session string instead gives
	 * ERR_XMLSESION_NULO, as erroresQueCompruebaElCliente checks.
	 */
	private static final String SESION = "<n38><elementos/></n38>";

	private static HttpServer servicio;

	@BeforeClass
	public static void Arrancar() throws Exception {
		// Port 0 lets the system pick a free port, and Api reads the real one back from the
		// server's address, so the tests never depend on a fixed port.
		servicio = O75APIServlet.Arrancar(0, "/gestor-batch/O75APIServlet");
	}

	@AfterClass
	public static void Parar() {
		servicio.stop(0);
	}

	// O75API reads URLAPISERVLET from the O75DCFG file when it is built.
	private static O75API Api(int puerto) throws Exception {
		File cfg = File.createTempFile("o75d", ".properties");
		cfg.deleteOnExit();
		Files.writeString(cfg.toPath(),
				"URLAPISERVLET=http://localhost:" + puerto + "/gestor-batch/O75APIServlet\n");
		// The system property is global to the JVM. It therefore also governs the O75API objects
		// that abreDesdeStringDocumentYRequest builds from a Document and from a request without
		// going through Api.
		System.setProperty("O75DCFG", cfg.getPath());
		return new O75API(SESION);
	}

	private static O75API Api() throws Exception {
		return Api(servicio.getAddress().getPort());
	}

	private static O75Peticion Peticion() {
		O75Peticion pet = new O75Peticion();
		pet.SetBuzon("BUZ1");
		pet.SetIdShell("nomina.sh");
		pet.SetTipo("B");
		pet.SetSubtipo("R");
		pet.SetDescripcion("N\u00f3mina");
		return pet;
	}

	private static Object[] LosTres() {
		O75Listado lis = new O75Listado();
		lis.SetBuzon("BUZ1");
		lis.SetNombreFichero("nomina.lis");
		O75Fichero fic = new O75Fichero();
		fic.SetBuzon("BUZ1");
		fic.SetNombreFichero("datos.txt");
		return new Object[] { Peticion(), lis, fic };
	}

	// A fresh object of the given class holding only the key: buzon and num_trab.
	private static Object Clave(Class<?> clase, long num) throws Exception {
		Object obj = clase.getDeclaredConstructor().newInstance();
		clase.getMethod("SetBuzon", String.class).invoke(obj, "BUZ1");
		// num_trab is a public long field reached by name, so this one helper serves the peticion,
		// listado and fichero classes alike.
		clase.getField("num_trab").setLong(obj, num);
		return obj;
	}

	private static long Num(Object obj) throws Exception {
		return obj.getClass().getField("num_trab").getLong(obj);
	}

	// An object of another class is refused with 27 only once a session is held; without one
	// the answer is 35.
	private static void assertSesion(O75API api) {
		assertEquals(O75Errores.O75API_CORRECTO, api.GetCodigoError());
		assertEquals(O75Errores.ERR_API_OBJ_DESC, api.Alta(new Object()));
	}

	@Test
	public void abreDesdeStringDocumentYRequest() throws Exception {
		assertSesion(Api());
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new java.io.ByteArrayInputStream(SESION.getBytes()));
		assertSesion(new O75API(doc));

		// The request answers only getRemoteUser; every other method returns null.
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class[] { HttpServletRequest.class },
				(proxy, m, args) -> "getRemoteUser".equals(m.getName()) ? "usuario1" : null);
		assertSesion(new O75API(req));
	}

	@Test
	public void altaDeLosTresRegistraCadaUnoBajoSuTipo() throws Exception {
		O75API api = Api();
		Object[] objs = LosTres();
		for (int i = 0; i < objs.length; i++) {
			assertEquals(O75Errores.O75API_CORRECTO, api.Alta(objs[i]));
			assertTrue(Num(objs[i]) > 0);
			String fecha = (String) objs[i].getClass().getField("fecha_pet").get(objs[i]);
			// The date must have a two-digit day and month, a four-digit year, then the time to
			// the second.
			assertTrue(fecha, fecha.matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
			assertEquals(O75Errores.O75API_CORRECTO, api.Consultar(Clave(objs[i].getClass(), Num(objs[i]))));
			// (i + 1) % 3 takes the next class round the array; for example, the fichero at i = 2
			// is paired with the peticion at 0. The same num_trab under another class must give
			// O75API_NO_DATOS, which shows that records are kept apart by type as well as number.
			Class<?> otra = objs[(i + 1) % objs.length].getClass();
			assertEquals(O75Errores.O75API_NO_DATOS, api.Consultar(Clave(otra, Num(objs[i]))));
		}
		// The client turns off redirects for its own connections only.
		assertTrue(HttpURLConnection.getFollowRedirects());
	}

	@Test
	public void consultarRellenaUnObjetoNuevo() throws Exception {
		O75API api = Api();
		O75Peticion pet = Peticion();
		api.Alta(pet);
		// A new object holding only buzon and num_trab shows that Consultar fills the other fields
		// from the reply, not from the object passed to Alta.
		O75Peticion nueva = (O75Peticion) Clave(O75Peticion.class, pet.num_trab);
		assertEquals(O75Errores.O75API_CORRECTO, api.Consultar(nueva));
		assertEquals("Correcto", api.GetDec());
		assertEquals("Ongi", api.GetDee());
		assertEquals("nomina.sh", nueva.id_shell);
		assertEquals("N\u00f3mina", nueva.descripcion);
		assertEquals(pet.fecha_pet, nueva.fecha_pet);
	}

	@Test
	public void eliminarLuegoConsultarNoHallaDatos() throws Exception {
		O75API api = Api();
		for (Object obj : LosTres()) {
			api.Alta(obj);
			assertEquals(O75Errores.O75API_CORRECTO, api.Eliminar(obj));
			assertEquals(O75Errores.O75API_NO_DATOS, api.Consultar(obj));
			assertEquals("No se encuentran datos", api.GetDec());
			// When the service reports no data, the SQL error code stays 0.
			assertEquals(0, api.GetCodigoErrorSQL());
		}
	}

	@Test
	public void lanzarRegistraLaPeticion() throws Exception {
		O75API api = Api();
		O75Peticion pet = Peticion();
		assertEquals(O75Errores.O75API_CORRECTO, api.Lanzar(pet));
		assertTrue(pet.num_trab > 0);
		assertEquals(O75Errores.O75API_CORRECTO, api.Consultar(Clave(O75Peticion.class, pet.num_trab)));
	}

	@Test
	public void prepPteLuegoEjecutarElMismoObjeto() throws Exception {
		O75API api = Api();
		O75Peticion pet = Peticion();
		assertEquals(O75Errores.O75API_CORRECTO, api.PrepPte(pet));
		assertEquals("BUZ1", pet.GetBuzon());
		long num = pet.num_trab;
		assertEquals(O75Errores.O75API_CORRECTO, api.Ejecutar(pet));
		// Ejecutar keeps the num_trab that PrepPte assigned rather than registering a new
		// peticion.
		assertEquals(num, pet.num_trab);
	}

	@Test
	public void erroresQueCompruebaElCliente() throws Exception {
		assertEquals(O75Errores.O75API_OBJ_NULO, Api().Alta(null));
		assertEquals(O75Errores.ERR_XMLSESION_NULO, new O75API((String) null).Alta(Peticion()));

		int libre;
		// Binding port 0 and then closing the socket leaves a port with nothing listening. The
		// client's POST to it fails, so Alta gives O75API_ERRINDET and GetMotivo carries the
		// exception.
		try (ServerSocket s = new ServerSocket(0)) {
			libre = s.getLocalPort();
		}
		O75API api = Api(libre);
		assertEquals(O75Errores.O75API_ERRINDET, api.Alta(Peticion()));
		assertTrue(api.GetMotivo(), api.GetMotivo().contains("Excepcion: "));
		// Fails if the motive holds only a null exception message instead of the exception's text.
		assertNotEquals("APIHTTPEjecutar. Excepcion: null", api.GetMotivo());
	}
}
