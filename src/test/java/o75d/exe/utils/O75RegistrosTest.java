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
		assertEquals("insert into servidores(codservidor,alias,tnsnames,descservidor,activo) values(7,'O''Hara', null ,null,1)",
				svr.GetStrInsert());
		assertEquals(" update servidores set alias='O''Hara' , tnsnames=null, descservidor=null, activo=1 where codservidor=7",
				svr.GetStrUpdate());
	}

	@Test
	public void sqlDeUsuarioDuplicaComillas() {
		O75UsuarioBuzon usu = new O75UsuarioBuzon();
		usu.SetCodbuzon(3);
		assertEquals(" select defecto from usuarios where servidor=3 and usuario is null", usu.GetStrSelect());
		usu.SetUsuario("d'Arcy");
		usu.SetDefecto("1");
		assertEquals(" select defecto from usuarios where servidor=3 and usuario='d''Arcy'", usu.GetStrSelect());
		assertEquals(" insert into usuarios(servidor,usuario,defecto) values(3,'d''Arcy' ,'1')", usu.GetStrInsert());
		assertEquals(" delete from usuarios where servidor=3 and usuario='d''Arcy'", usu.GetStrDelete());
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
		assertTrue(sXML, sXML.contains("<servidor>\n<selected>1</selected>\n<codigo>2</codigo>\n"));
	}
}
