/*
 * Drives O75API from start to finish as a client would. main opens a session in each of the three
 * ways the constructor accepts: the XML string, a DOM Document parsed from that same string, and a
 * servlet request built with java.lang.reflect.Proxy. It then takes a peticion, a listado and a
 * fichero through Alta, Consultar and Eliminar, and runs Lanzar, PrepPte and Ejecutar. After each
 * call Mostrar prints the api's GetCodigoError and GetDec, so it is called straight after the call
 * it reports. The session XML and the proxy's getRemoteUser name the same user, usuario1.
 */
import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import o75d.exe.O75API;
import o75d.exe.O75Fichero;
import o75d.exe.O75Listado;
import o75d.exe.O75Peticion;

/**
 * What a distributed client does: opens O75API three ways, then Alta, Consultar and Eliminar of
 * a peticion, a listado and a fichero, Lanzar, PrepPte then Ejecutar, and a call with no object.
 * Run against the service stand-in, as the README says.
 */
public class O75Ejemplo {

	private static final String SESION = "<n38><elementos><elemento><usuario>usuario1</usuario></elemento></elementos></n38>";

	/**
	 * Prints fields only for the three known classes. For null or any other object sCampos stays
	 * empty, so only the code and its text are printed.
	 */
	private static void Mostrar(String sLlamada, O75API api, Object obj) {
		String sCampos = "";
		if (obj instanceof O75Peticion) {
			O75Peticion p = (O75Peticion) obj;
			sCampos = "num_trab=" + p.num_trab + " fecha_pet=" + p.fecha_pet + " descripcion=" + p.descripcion + " buzon=" + p.GetBuzon();
		} else if (obj instanceof O75Listado) {
			O75Listado l = (O75Listado) obj;
			sCampos = "num_trab=" + l.num_trab + " fecha_pet=" + l.fecha_pet + " path=" + l.Path() + " formato=" + l.formato;
		} else if (obj instanceof O75Fichero) {
			O75Fichero f = (O75Fichero) obj;
			sCampos = "num_trab=" + f.num_trab + " fecha_pet=" + f.fecha_pet + " path=" + f.Path();
		}
		System.out.println(">>> " + sLlamada + ": codigo=" + api.GetCodigoError() + " (" + api.GetDec() + ") " + sCampos);
	}

	private static O75Peticion Peticion() {
		O75Peticion pet = new O75Peticion();
		pet.SetBuzon("BUZON1");
		pet.SetIdShell("nomina.sh");
		pet.SetAplicacion("o75");
		pet.SetTipo(O75API.TIPO_BATCH);
		pet.SetSubtipo(O75API.SUBTIPO_RELANZABLE);
		pet.SetDescripcion("N\u00f3mina mensual");
		return pet;
	}

	public static void main(String[] args) throws Exception {
		O75API api = new O75API(SESION);
		Mostrar("O75API(String)", api, null);
		api = new O75API(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new java.io.ByteArrayInputStream(SESION.getBytes("UTF-8"))));
		Mostrar("O75API(Document)", api, null);
		// The handler answers getRemoteUser with usuario1 and every other method with null. A
		// method with a primitive return type, such as getContentLength, would throw when that
		// null is unboxed.
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(O75Ejemplo.class.getClassLoader(),
				new Class[] { HttpServletRequest.class }, (proxy, m, a) -> "getRemoteUser".equals(m.getName()) ? "usuario1" : null);
		api = new O75API(req);
		Mostrar("O75API(HttpServletRequest)", api, null);

		O75Listado lis = new O75Listado();
		lis.SetBuzon("BUZON1");
		lis.SetPathFichero("/aplic/o75/listados");
		lis.SetNombreFichero("nomina.lis");
		lis.SetUsuario("usuario1");
		lis.SetFormato("PCL5@@MACRO1");
		O75Fichero fic = new O75Fichero();
		fic.SetBuzon("BUZON1");
		fic.SetPathFichero("/aplic/o75/file");
		fic.SetNombreFichero("datos.txt");
		fic.SetUsuario("usuario1");

		// Each object runs the same four steps. The second Consultar, after Eliminar, is expected
		// to give O75API_NO_DATOS, as O75APITest checks.
		for (Object obj : new Object[] { Peticion(), lis, fic }) {
			api.Alta(obj);
			Mostrar("Alta", api, obj);
			api.Consultar(obj);
			Mostrar("Consultar", api, obj);
			api.Eliminar(obj);
			Mostrar("Eliminar", api, obj);
			api.Consultar(obj);
			Mostrar("Consultar tras Eliminar", api, obj);
		}

		O75Peticion pet = Peticion();
		api.Lanzar(pet);
		Mostrar("Lanzar", api, pet);
		// A fresh peticion, because Lanzar has already given the first one a num_trab. Ejecutar
		// then works on the num_trab that PrepPte wrote into this pet, so the two must run in this
		// order on the same object.
		pet = Peticion();
		api.PrepPte(pet);
		Mostrar("PrepPte", api, pet);
		api.Ejecutar(pet);
		Mostrar("Ejecutar", api, pet);
		// With no object, the client itself returns O75API_OBJ_NULO (O75APITest checks this), and
		// GetMotivo then gives the reason text printed below.
		api.Alta(null);
		Mostrar("Alta(null)", api, null);
		System.out.println(">>> motivo: " + api.GetMotivo());
	}
}
