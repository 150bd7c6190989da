/*
 * Tests the SQL and XML that O75Servidor, O75UsuarioBuzon and O75Buzon build from their own
 * fields. The SQL strings are compared whole, so their spacing and comma placement are part of
 * what is checked, and each apostrophe in a value must appear doubled. The XML tests feed each
 * record's GetXML back through O75APIParserXMLTest.Extraer, so escaping and parsing are checked
 * together.
 */
package o75d.exe.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class O75RegistrosTest {

	@Test
	public void sqlDeServidorDuplicaComillas() {
		O75Servidor svr = new O75Servidor();
		svr.SetCodigo(7);
		svr.SetAlias("O'Hara");
		svr.SetEstado(1);
		// An unset tnsnames or descservidor is written as a bare SQL null, while numbers such as
		// codigo 7 go in without quotes.
		assertEquals("insert into servidores(codservidor,alias,tnsnames,descservidor,activo) values(7,'O''Hara', null ,null,1)",
				svr.GetStrInsert());
		assertEquals(" update servidores set alias='O''Hara' , tnsnames=null, descservidor=null, activo=1 where codservidor=7",
				svr.GetStrUpdate());
	}

	@Test
	public void sqlDeUsuarioDuplicaComillas() {
		O75UsuarioBuzon usu = new O75UsuarioBuzon();
		usu.SetCodbuzon(3);
		// With no usuario the select uses "is null", since "= null" would match no row in SQL.
		assertEquals(" select defecto from usuarios where servidor=3 and usuario is null", usu.GetStrSelect());
		usu.SetUsuario("d'Arcy");
		usu.SetDefecto("1");
		assertEquals(" select defecto from usuarios where servidor=3 and usuario='d''Arcy'", usu.GetStrSelect());
		assertEquals(" insert into usuarios(servidor,usuario,defecto) values(3,'d''Arcy' ,'1')", usu.GetStrInsert());
		assertEquals(" delete from usuarios where servidor=3 and usuario='d''Arcy'", usu.GetStrDelete());
	}

	@Test
	public void sqlDeBuzonDuplicaComillas() {
		// The first constructor argument fills both basedatos and direccion and the second fills
		// nomservidor. codbuzon goes to the servidor column, and codservidor to its own column.
		O75Buzon buz = new O75Buzon("B'1", "L'oficina", null);
		buz.SetCodbuzon(4);
		buz.SetCodservidor(2);
		assertEquals(" update buzones set basedatos='B''1' ,direccion='B''1' ,nomservidor='L''oficina' ,odbcdsn=null ,codservidor=2 where servidor=4",
				buz.GetStrUpdate());
		assertEquals(" insert into buzones(servidor,codservidor,basedatos,direccion,nomservidor,odbcdsn) values(4,2 ,'B''1','B''1','L''oficina',null)",
				buz.GetStrInsert());
	}

	// Each record's XML is read back by the API parser, so a value with '&' or '<' must arrive whole.
	@Test
	public void xmlDeLosRegistrosEscapaSusValores() {
		O75Servidor svr = new O75Servidor();
		svr.SetAlias("A&B");
		svr.SetTnsnames("<tns>");
		svr.SetDescripcion("S<1> & S2");
		O75Servidor svr2 = (O75Servidor) O75APIParserXMLTest.Extraer(svr.GetXML("ALTA"), O75Errores.CORRECTO);
		assertEquals("A&B", svr2.GetAlias());
		assertEquals("<tns>", svr2.GetTnsnames());
		assertEquals("S<1> & S2", svr2.GetDescripcion());

		Vector servidores = new Vector();
		servidores.add(svr);
		O75Buzon buz = new O75Buzon("B&1", "Buz<on>", null);
		buz.SetOdbcdsn("dsn&1");
		buz.SetServidores(servidores);
		String sXML = buz.GetXML("ACTUALIZAR");
		O75Buzon buz2 = (O75Buzon) O75APIParserXMLTest.Extraer(sXML, O75Errores.CORRECTO);
		assertEquals("B&1", buz2.GetBuzon());
		assertEquals("Buz<on>", buz2.GetDescripcion());
		assertEquals("dsn&1", buz2.GetOdbcdsn());
		// The nested servidor's description is checked on the raw XML, escaped inside the buzon.
		assertTrue(sXML.contains("<descripcion>S&lt;1&gt; &amp; S2</descripcion>"));

		Vector buzones = new Vector();
		buzones.add(buz);
		O75UsuarioBuzon usu = new O75UsuarioBuzon();
		usu.SetUsuario("u<1>&");
		usu.SetBuzones(buzones);
		sXML = usu.GetXML("ALTA");
		assertEquals("u<1>&", ((O75UsuarioBuzon) O75APIParserXMLTest.Extraer(sXML, O75Errores.CORRECTO)).GetUsuario());
		// Likewise, the nested buzon's description must appear escaped inside the usuario's XML.
		assertTrue(sXML.contains("<descripcion>Buz&lt;on&gt;</descripcion>"));
	}

	@Test
	public void xmlDeBuzonMarcaSuServidor() {
		Vector servidores = new Vector();
		for (long cod = 1; cod <= 2; cod++) {
			O75Servidor svr = new O75Servidor();
			svr.SetCodigo(cod);
			svr.SetDescripcion("S" + cod);
			servidores.add(svr);
		}
		O75Buzon buz = new O75Buzon();
		buz.SetCodservidor(2);
		buz.SetServidores(servidores);
		String sXML = buz.GetXML("GETACTUALIZAR");
		assertTrue(sXML, sXML.contains("<servidor>\n<codigo>1</codigo>\n<descripcion>S1</descripcion>\n</servidor>"));
		// Only the servidor whose codigo equals the buzon's codservidor (2 here) gets a selected
		// element before its codigo; the others carry codigo and descripcion alone, one element
		// per line.
		assertTrue(sXML, sXML.contains("<servidor>\n<selected>1</selected>\n<codigo>2</codigo>\n"));
	}
}
