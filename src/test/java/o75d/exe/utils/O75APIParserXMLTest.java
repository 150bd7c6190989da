/*
 * Tests of O75APIParserXML, which reads a request's header (Tipo, Operacion, Buzon) and its record
 * into an object. Extraer is the shared round trip: a record's own GetXML output goes in,
 * ExtraerValores must return the given code, and GetObjeto gives back the rebuilt object.
 * O75RegistrosTest also calls Extraer, which is why it is package-private rather than private.
 */
package o75d.exe.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import o75d.exe.O75Peticion;

import org.junit.Test;

public class O75APIParserXMLTest {

	static Object Extraer(String sXML, int codigo) {
		O75APIParserXML parser = new O75APIParserXML(sXML);
		// ExtraerValores runs before GetObjeto, which returns the object that ExtraerValores
		// built.
		assertEquals(codigo, parser.ExtraerValores().GetCodigoError());
		return parser.GetObjeto();
	}

	@Test
	public void servidoresBuzonesYUsuariosLlenanSuObjeto() {
		O75Servidor svr = new O75Servidor();
		svr.SetCodigo(7);
		svr.SetAlias("PRO");
		svr.SetTnsnames("PRO.TNS");
		svr.SetDescripcion("Produccion");
		svr.SetEstado(1);
		// GetXML takes the operation name as text; every field set above must come back equal from
		// the rebuilt object.
		O75Servidor svr2 = (O75Servidor) Extraer(svr.GetXML("ALTA"), O75Errores.CORRECTO);
		assertEquals(7, svr2.GetCodigo());
		assertEquals("PRO", svr2.GetAlias());
		assertEquals("PRO.TNS", svr2.GetTnsnames());
		assertEquals("Produccion", svr2.GetDescripcion());
		assertEquals(1, svr2.GetEstado());

		O75Buzon buz = new O75Buzon("BUZ1", "Buzon uno", null);
		buz.SetCodbuzon(3);
		buz.SetCodservidor(7);
		buz.SetOdbcdsn("dsn1");
		// An empty list, so the buzon's XML carries no servidor entries.
		buz.SetServidores(new Vector());
		O75Buzon buz2 = (O75Buzon) Extraer(buz.GetXML("ACTUALIZAR"), O75Errores.CORRECTO);
		assertEquals(3, buz2.GetCodbuzon());
		assertEquals(7, buz2.GetCodservidor());
		assertEquals("BUZ1", buz2.GetBuzon());
		assertEquals("Buzon uno", buz2.GetDescripcion());
		assertEquals("dsn1", buz2.GetOdbcdsn());

		O75UsuarioBuzon usu = new O75UsuarioBuzon();
		usu.SetCodbuzon(3);
		usu.SetUsuario("usuario1");
		// SetDefecto with no argument marks the user as default, which the rebuilt object reports
		// as true.
		usu.SetDefecto();
		O75UsuarioBuzon usu2 = (O75UsuarioBuzon) Extraer(usu.GetXML("ALTA"), O75Errores.CORRECTO);
		assertEquals(3, usu2.GetCodbuzon());
		assertEquals("usuario1", usu2.GetUsuario());
		assertTrue(usu2.GetDefecto());
	}

	// O75Resultado.GetXML() declares windows-1252, and the reply's text must still arrive whole.
	@Test
	public void respuestaConAcentos() {
		O75Resultado res = new O75Resultado(O75Errores.CORRECTO, "N\u00f3mina");
		// The reason text given to O75Resultado must come back from GetMotivo with its accented
		// letter intact.
		assertEquals("N\u00f3mina", new O75APIParserXML(res.GetXML()).ParsearXMLResultado(O75Constantes.ID_API_TIPOOP_PETICIONES, null).GetMotivo());
	}

	@Test
	public void setFiltroEsUnFiltroSinObjeto() {
		// A SETFILTRO header with no record is accepted as a filter, so a caller reading GetObjeto
		// gets null.
		O75APIParserXML parser = new O75APIParserXML(
				"<O75><Cabecera><Tipo>PETICIONES</Tipo><Operacion>SETFILTRO</Operacion></Cabecera></O75>");
		assertEquals(O75Errores.CORRECTO, parser.ExtraerValores().GetCodigoError());
		assertTrue(parser.EsFiltro());
		assertNull(parser.GetObjeto());
	}

	@Test
	public void mensajesErroneos() {
		// A peticion with neither buzon nor host writes an empty Buzon.
		Extraer(new O75Peticion().GetXML(O75Constantes.ID_API_OP_ALTA), O75Errores.ERR_API_XMLCABECERA);
		// A readable header with an unknown Tipo is refused as a wrong operation, not as a bad
		// header.
		Extraer("<O75><Cabecera><Tipo>OTRO</Tipo><Operacion>ALTA</Operacion><Buzon>B</Buzon></Cabecera></O75>",
				O75Errores.ERR_API_OPINCORRECTA);
		// Text that is not XML fails at the parsing step with ERR_API_PARSXML.
		Extraer("esto no es XML", O75Errores.ERR_API_PARSXML);
	}
}
