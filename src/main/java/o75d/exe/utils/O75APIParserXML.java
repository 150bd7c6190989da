/*
 * Turns an XML API message into a DOM tree and copies its values into one of six kinds of request
 * object. The string constructor parses the text with external entities turned off. ExtraerValores
 * reads the header elements under /O75/Cabecera and stops early for the two filter operations.
 * Otherwise it hands over to RellenarObjeto, which picks the object kind from nIdTipoOp and fills
 * it from elements under /O75/Valores. ParsearXMLResultado reads a reply's codigo and motivo
 * instead, and fills the object only on success. The fields carry state between these calls, so
 * RellenarObjeto depends on the type, host and mailbox left by whichever method ran before it.
 */
package o75d.exe.utils;

import o75d.exe.O75Fichero;
import o75d.exe.O75Listado;
import o75d.exe.O75Peticion;

public class O75APIParserXML {

	/* ATRIBUTOS */
	private org.w3c.dom.Document doc = null;
	/**
	 * Holds the last object filled successfully. ExtraerValores passes it back into
	 * RellenarObjeto, so a second message parsed by the same instance overwrites that same object
	 * instead of creating a new one.
	 */
	private Object o75objeto = null;
	/**
	 * Selects the branch in RellenarObjeto. It is set by ExtraerValores from the Tipo header, or
	 * directly by the two-argument RellenarObjeto.
	 */
	private int nIdTipoOp = 0;
	private String sOperacion = null;
	private String sTipoOperacion = null;
	private String sEstado = null;
	private String sBuzon = null;
	private String sHost = null;
	private boolean bFiltro = false;
	/**
	 * Set only by the string constructor, so it stays null when the parser is built from a
	 * Document. ParsearXMLResultado copies it into its error text.
	 */
	private String sXML = null;
	
	/* METODOS PUBLICOS */
	public O75APIParserXML() {
		// With no document, both lookup methods return null, and ExtraerValores returns
		// ERR_API_PARSXML.
		doc = null;
	}
	
	public O75APIParserXML(org.w3c.dom.Document pardoc) {
		doc = pardoc;
	}
	
	public boolean EsFiltro() { return bFiltro; }
	
	public Object GetPetFicLis() { return o75objeto; }
	
	public Object GetObjeto() { return o75objeto; }
	
	public String GetTipoOperacion() { return sTipoOperacion; }
	
	public String GetOperacion() { return sOperacion; }
	
	public String GetEstado() { return sEstado; }
	
	public org.w3c.dom.Document GetDocument() { return doc; }
	
	/**************************CONSTRUCTOR****************************/
	public O75APIParserXML(String strXml) {
		sXML = strXml;
		// If parsing fails, doc becomes null and every later call behaves as if no document had
		// been given.
		doc = DocumentoDeString(strXml); 	
		 
	} /* Fin Constructor strXml */
	
	/**************************DocumentoDeString****************************/
	 public org.w3c.dom.Document DocumentoDeString(String strXml) {
     	// The parser reads the characters themselves, so no charset stands between the string and
     	// the document and the XML declaration's encoding is not applied.
		org.xml.sax.InputSource fuenteXml = new org.xml.sax.InputSource(new java.io.StringReader(strXml));
		try {		
			javax.xml.parsers.DocumentBuilderFactory dBF =
		                  javax.xml.parsers.DocumentBuilderFactory.newInstance();
			/* No se resuelven entidades externas */
			dBF.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dBF.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            javax.xml.parsers.DocumentBuilder dB = dBF.newDocumentBuilder();			
			return dB.parse(fuenteXml);
        }
        catch (Exception e) {
        	// Any failure ends up here and yields null: malformed XML, or a parser that rejects
        	// one of the two features.
        	System.out.println("O75APIParserXML se ha producido una excepcion al transformar XML api a document");
			e.printStackTrace();
			return null;
		}
     }/**************************DocumentoDeString****************************/
	
	/**************************ValorXMLAPI****************************/
	public String ValorXMLAPI(String tag) {
		if (null == doc) return null;		
		org.w3c.dom.NodeList elemento = null;
		// The tag is pasted into the XPath without escaping, so it must be a valid path step. For
		// example, " prioridad " becomes /O75/Valores/prioridad/text().
		tag = tag.trim();		
		try {
			String stag = "/O75/Valores/" + tag + "/text()";
			elemento =  org.apache.xpath.XPathAPI.selectNodeList(doc,stag);		
			
			if (null == elemento) return null;
			// An empty element has no text node and gives null. If the text is split into several
			// nodes, only the first part is returned.
			if (1 <= elemento.getLength()) {
				if (null == elemento.item(0)) return null;				
			    return elemento.item(0).getNodeValue();
			}
			else return null;
		}//fin try
		catch (Exception e) {
			// XPath errors are swallowed, so the caller cannot tell a bad tag from a missing
			// value.
			System.out.println("Excepcion buscando etiqueta " + tag);			
			return null;
			
		}		
	}/**************************ValorXMLAPI****************************/
	
	/**************************ValorCabeceraXMLAPI****************************/
	public String ValorCabeceraXMLAPI(String tag) throws Exception {
		if (null == doc) return null;		
		org.w3c.dom.NodeList elemento = null;
		// Unlike ValorXMLAPI, the tag is not trimmed and XPath exceptions go to the caller.
		elemento =  org.apache.xpath.XPathAPI.selectNodeList(doc,"/O75/Cabecera/" + tag + "/text()");
		// Exactly one text node is required. Both a missing element and a duplicated one, such as
		// two Operacion elements, give null.
		if (1 == elemento.getLength()) {
			return elemento.item(0).getNodeValue();
		}//fin IF
		return null;
  }/**************************ValorCabeceraXMLAPI****************************/
	
	/**************************ExtraerValores****************************/	
	public O75Resultado ExtraerValores() {
		O75Resultado mError = new O75Resultado(O75Errores.O75API_ERRINDET,"O75APIParserXML.ExtraerValores");
		
				
		/* Extraigo operacion y tipo */
		if (null == doc) {			
			mError = new O75Resultado(O75Errores.ERR_API_PARSXML,"O75APIParserXML.ExtraerValores. Documento nulo ");
			return mError;
		}	
		// These are cleared so that values from a previously parsed message cannot leak into this
		// one.
		sHost = null;
		sOperacion = null;
		sTipoOperacion = null;
		sEstado = null;
		sBuzon = null;
		
		try {
			sOperacion = ValorCabeceraXMLAPI("Operacion");
		}
		catch (java.lang.Exception e3) {			
			mError = new O75Resultado(O75Errores.ERR_API_XMLOPERACION,"O75APIParserXML.ExtraerValores. Error parseando XML (operacion)." + e3.getMessage());
			return mError;
		}
		try {
			sTipoOperacion = ValorCabeceraXMLAPI("Tipo");
		}
		catch (java.lang.Exception e3) {			
			mError = new O75Resultado(O75Errores.ERR_API_XMLTIPO,"O75APIParserXML.ExtraerValores. Error parseando XML (Tipo)." + e3.getMessage());
			return mError;
		}
		try {			
			sEstado = ValorCabeceraXMLAPI("Estado");
		}
		catch (java.lang.Exception e3) {
			// A failure on Estado reuses the Tipo error code and differs only in its message text.
			mError = new O75Resultado(O75Errores.ERR_API_XMLTIPO,"O75APIParserXML.ExtraerValores. Error parseando XML (Estado)." + e3.getMessage());
			return mError;
		}
		// Only Operacion and Tipo are mandatory. A null Estado is accepted.
		if (null == sOperacion || null == sTipoOperacion) {
			mError = new O75Resultado(O75Errores.ERR_API_XMLCABECERA,"O75APIParserXML.ExtraerValores. Error parseando XML (cabecera). Operacion=" + sOperacion + " Tipo=" + sTipoOperacion );
			return mError; 		
			}
		
		// SETFILTRO and GETFILTRO return success here, before Host and Buzon are read and without
		// filling any object. bFiltro keeps its old value if an earlier return is taken.
		bFiltro = O75Constantes.API_OPERACIONES[O75Constantes.ID_API_OP_SETFILTRO].equalsIgnoreCase(sOperacion);
		bFiltro = bFiltro || O75Constantes.API_OPERACIONES[O75Constantes.ID_API_OP_GETFILTRO].equalsIgnoreCase(sOperacion);
		if (bFiltro) {
			return new O75Resultado(O75Errores.O75API_CORRECTO,"O75APIParserXML.ExtraerValores");
		}
		
		try {
			sHost = ValorCabeceraXMLAPI("Host");
			sBuzon = ValorCabeceraXMLAPI("Buzon");
			
		}
		catch (Exception e) {			
			System.out.println("Error en ValorCabeceraXMLAPI " + e.getMessage());
		    // Any exception while reading the pair clears Host and retries Buzon once. Only a
		    // failure of that retry is reported, as ERR_API_XMLHOST.
		    try {
		    	sHost = null;
		    	sBuzon = ValorCabeceraXMLAPI("Buzon");
		    }
		    catch (java.lang.Exception e2) {
		    	System.out.println("Error en ValorCabeceraXMLAPI (e2) " + e2.getMessage());
		    	mError = new O75Resultado(O75Errores.ERR_API_XMLHOST,"O75APIParserXML.ExtraerValores. Error parseando XML (host,buzon)." + e2.getMessage());
				return mError;
		    	}
	    }
		
		nIdTipoOp = O75Constantes.IdTipoOperacion(sTipoOperacion);
		/* Peticiones, listados y ficheros necesitan buzon o host */
		if((nIdTipoOp == O75Constantes.ID_API_TIPOOP_PETICIONES || nIdTipoOp == O75Constantes.ID_API_TIPOOP_LISTADOS || nIdTipoOp == O75Constantes.ID_API_TIPOOP_FICHEROS) && null == sBuzon && null == sHost) {
		   System.out.println("O75APIParserXML.ExtraerValores. Error parseando XML (cabecera). Operacion=" + sOperacion + 					" Tipo=" + sTipoOperacion + " Buzon=" + sBuzon + " Host=" + sHost);
		    mError = new O75Resultado(O75Errores.ERR_API_XMLCABECERA,"O75APIParserXML.ExtraerValores. Error parseando XML (cabecera). Operacion=" + sOperacion + 					" Tipo=" + sTipoOperacion + " Buzon=" + sBuzon + " Host=" + sHost);
			return mError; 			
		}		
		
		// On a fresh parser the field is null, so RellenarObjeto creates a new object.
		return RellenarObjeto(o75objeto);
		
      		   
	}/**************************ExtraerValores****************************/
	
	/**************************RellenarObjeto****************************/
	public O75Resultado RellenarObjeto(int nTipo,Object objeto) {		
		// Lets a caller fill an object without ExtraerValores. sHost and sBuzon still hold
		// whatever an earlier call left, possibly null.
		nIdTipoOp = nTipo;
		return RellenarObjeto(objeto); }/**************************RellenarObjeto****************************/
	
	/**************************RellenarObjeto****************************/
	public O75Resultado RellenarObjeto(Object objeto) {
		System.out.println("Entrando en APIParser.RellenarObjeto. nIdTipoOp=" + String.valueOf(nIdTipoOp));
		O75Resultado mError = new O75Resultado(O75Errores.O75API_ERRINDET,"O75APIParserXML.RellenarObjeto");
		switch (nIdTipoOp) {
			case O75Constantes.ID_API_TIPOOP_PETICIONES: /* peticiones */
				System.out.println("APIParser.RellenarObjeto: ID_API_TIPOOP_PETICIONES");
				 
				O75Peticion pet = null;	
				// A non-null objeto must match the type. The cast is outside the try, so a
				// ClassCastException reaches the caller. The same holds in every branch.
				if (null == objeto) 
					pet = new O75Peticion();
				else
					pet = (O75Peticion)objeto;				
				
				System.out.println("APIParser.RellenarObjeto: declarada variable O75Peticion pet=(O75Peticion)objeto");
				int nret = O75Errores.O75API_ERRINDET;
				
				try {					
					pet.SetHost(sHost);
					pet.SetBuzon(sBuzon);
					String sVal = ValorXMLAPI("num_trab");
					// A non-numeric value such as "12a" throws NumberFormatException and gives
					// ERR_API_PARSXML. Fields already set stay set on the passed object, and
					// o75objeto is not updated. When num_trab is absent, the object keeps its
					// previous number.
					if (null != sVal) pet.num_trab = Integer.parseInt(sVal);
					pet.fecha_pet = ValorXMLAPI("fecha_pet");
					pet.id_shell = ValorXMLAPI("id_shell");
					pet.aplicacion = ValorXMLAPI("aplicacion");
					pet.tipo = ValorXMLAPI("tipo");
					pet.subtipo = ValorXMLAPI("subtipo");
					pet.tipo_pet = ValorXMLAPI("tipo_pet");
					// Missing values get defaults here: tipo_pet "U", prioridad 1, intervalo 0 and
					// puerto PUERTOIMPDIR.
					if (null == pet.tipo_pet) pet.tipo_pet = "U";
					pet.propietario = ValorXMLAPI("propietario");
					pet.runtime = ValorXMLAPI("runtime");
					pet.descripcion	= ValorXMLAPI("descripcion");
					pet.param1 = ValorXMLAPI("param1");
					pet.param2 = ValorXMLAPI("param2");
					sVal = ValorXMLAPI("prioridad");
					if (null != sVal) pet.prioridad = Integer.parseInt(sVal); else pet.prioridad = 1;
					pet.fecha_min = ValorXMLAPI("fecha_min");
					pet.fecha_max = ValorXMLAPI("fecha_max");
					sVal = ValorXMLAPI("intervalo");
					if (null != sVal) pet.intervalo  = Integer.parseInt(sVal); else pet.intervalo = 0;	
					sVal = ValorXMLAPI("puerto");
					if (null != sVal) pet.puerto  = Integer.parseInt(sVal); else pet.puerto = O75Constantes.PUERTOIMPDIR;
					pet.ip = ValorXMLAPI("ip");
				}//FIN TRY
				catch (java.lang.Exception e) {					
					mError = new O75Resultado(O75Errores.ERR_API_PARSXML,"O75APIParserXML. " + e.getMessage());
					System.out.println("Excepcion parseando peticion " + e.getMessage());
					e.printStackTrace();
					return mError;
				}
				// Only reached when every field parsed, so a failed fill leaves the previous
				// o75objeto in place.
				o75objeto = pet;
				System.out.println("APIParser.RellenarObjeto: ID_API_TIPOOP_PETICIONES. o75objeto es " + (o75objeto == null ? "nulo" : " NO nulo"));
					
				break;
			case O75Constantes.ID_API_TIPOOP_LISTADOS: /* listados */
				O75Listado lis = null;
				
				if (null == objeto) 
					lis = new O75Listado();
				else
					lis = (O75Listado)objeto;
				
				try {
					String sval2 = ValorXMLAPI("num_trab");
					// Unlike peticiones, num_trab is a long and defaults to 0 when absent.
					if (null == sval2) lis.num_trab = 0; else lis.num_trab = Long.parseLong(sval2);
					lis.SetHost(sHost);
					lis.SetBuzon(sBuzon);
					lis.fecha_pet =	ValorXMLAPI("fecha_pet");
					lis.usuario = ValorXMLAPI("usuario");
					lis.nombre_fich	= ValorXMLAPI("nombre_fich");
					lis.path_fich =	ValorXMLAPI("path_fich");	
					lis.descripcion	= ValorXMLAPI("descripcion");
					lis.formato	= ValorXMLAPI("formato");
					sval2 = ValorXMLAPI("disposicion");
					if (null == sval2) lis.disposicion = "0";
					else {
					  // Only the integer 1 gives "1". An absent value, 0 or 2 gives "0", while
					  // text such as "si" throws and aborts the fill.
					  if (1 == Integer.parseInt(sval2)) lis.disposicion = "1"; else lis.disposicion = "0";
					}					  
					sval2 = ValorXMLAPI("reintento");
					if (null == sval2) lis.reintento = 0; else lis.reintento = Integer.parseInt(sval2);			
				}
				catch (java.lang.Exception e) {
					mError = new O75Resultado(O75Errores.ERR_API_PARSXML,"O75APIParserXML.ExtraerValores. " + e.getMessage());
					e.printStackTrace();
					return mError; }		
			    o75objeto = lis;
				break;			
			case O75Constantes.ID_API_TIPOOP_FICHEROS: /* ficheros */
				O75Fichero fic = null;
				
				if (null == objeto) 
					fic = new O75Fichero();
				else
					fic = (O75Fichero)objeto;
				try {
					String sval = ValorXMLAPI("num_trab");
					// A missing num_trab or reintento becomes 0. The remaining string fields are
					// copied as read, so they may be null.
					if (null == sval) fic.num_trab = 0; else fic.num_trab = Long.parseLong(sval);
					fic.SetHost(sHost);
					fic.SetBuzon(sBuzon);
					fic.fecha_pet = ValorXMLAPI("fecha_pet");
					fic.nombre_fich = ValorXMLAPI("nombre_fich");
					fic.path_fich =	ValorXMLAPI("path_fich");
					fic.usuario = ValorXMLAPI("usuario");
					fic.descripcion	=ValorXMLAPI("descripcion");
					sval = ValorXMLAPI("reintento");
					if (null == sval) fic.reintento = 0; else fic.reintento = Integer.parseInt(sval);																			
				}//FIN TRY
				
				catch (java.lang.Exception e) {					
					mError = new O75Resultado(O75Errores.ERR_API_PARSXML,"O75APIParserXML.ExtraerValores. " + e.getMessage());
					e.printStackTrace();
					return mError; }
					o75objeto = fic;					
				
				break;
			case O75Constantes.ID_API_TIPOOP_SERVIDORES: /* servidores */
				O75Servidor svr = null;
				if (null == objeto) 
					svr = new O75Servidor();
				else
					svr = (O75Servidor)objeto;
				
				try {
					String sval = ValorXMLAPI("codservidor");
					// The code and activo are set only when present, so absent ones keep the
					// values the passed object already had. The string setters receive null for
					// missing elements.
					if (null != sval) svr.SetCodigo(Long.parseLong(sval));
					svr.SetAlias(ValorXMLAPI("alias"));
					svr.SetTnsnames(ValorXMLAPI("tnsnames"));
					svr.SetDescripcion(ValorXMLAPI("descservidor"));
					sval = ValorXMLAPI("activo");
					if (null != sval) svr.SetEstado(Integer.parseInt(sval));					
				}//FIN TRY
				
				catch (java.lang.Exception e) {					
					mError = new O75Resultado(O75Errores.ERR_API_PARSXML,e.getMessage());
					e.printStackTrace(); 
					return mError; 
				}
				o75objeto = svr;				
				
				break;	
				
			case O75Constantes.ID_API_TIPOOP_BUZONES: /* buzones */
				O75Buzon buz = null;
				
				if (null == objeto) 
					buz = new O75Buzon();
				else
					buz = (O75Buzon)objeto;
				
				try {
					String sval = ValorXMLAPI("codbuzon");
					// Each numeric code is applied only when present and must fit a long,
					// otherwise the fill fails.
					if (null != sval) buz.SetCodbuzon(Long.parseLong(sval));
					sval = ValorXMLAPI("codservidor");
					if (null != sval) buz.SetCodservidor(Long.parseLong(sval));
					buz.SetBuzon(ValorXMLAPI("buzon"));
					buz.SetDescripcion(ValorXMLAPI("descbuzon"));							
					buz.SetOdbcdsn(ValorXMLAPI("odbcdsn"));																			
				}//FIN TRY
				
				catch (java.lang.Exception e) {					
					mError = new O75Resultado(O75Errores.ERR_API_PARSXML,"O75APIParserXML.ExtraerValores. ID_API_TIPOOP_BUZONES. " + e.getMessage());
					e.printStackTrace();
					return mError; }
					o75objeto = buz;
				break;
			case O75Constantes.ID_API_TIPOOP_USUARIOS: /* usuarios */
				O75UsuarioBuzon usu = null;
				
				if (null == objeto) 
					usu = new O75UsuarioBuzon();
				else
					usu = (O75UsuarioBuzon)objeto;				
				
				try {
					String sval = ValorXMLAPI("codbuzon");
					// codbuzon is optional here. usuario and defecto are passed on as strings,
					// null when missing.
					if (null != sval) usu.SetCodbuzon(Long.parseLong(sval));
					
					usu.SetUsuario(ValorXMLAPI("usuario"));
					usu.SetDefecto(ValorXMLAPI("defecto"));	
				}//FIN TRY
				
				catch (java.lang.Exception e) {					
					mError = new O75Resultado(O75Errores.ERR_API_PARSXML,"O75APIParser.ExtraerValores. ID_API_TIPOOP_USUARIOS. " + e.getMessage());
					e.printStackTrace();
					return mError; }
					o75objeto = usu;
				break;

			default:				
				// An unrecognised type id leaves both objeto and o75objeto untouched.
				mError = new O75Resultado(O75Errores.ERR_API_OPINCORRECTA,"O75APIParserXML.ExtraerValores. Tipo de Operacion incorrecta: " + sTipoOperacion);
				return mError;
		} /* Fin SWITCH segun tipo de operacion */
		// All six branches that complete reach this single success result.
		return new O75Resultado(O75Errores.O75API_CORRECTO,"O75APIParserXML.ExtraerValores");
		
	}/**************************RellenarObjeto****************************/
	
	/**************************ParsearXMLResultado****************************/
	public O75Resultado ParsearXMLResultado(int nTipo, Object objeto) {
		// The reply is treated as undetermined unless it carries a numeric codigo.
		int codigo = O75Errores.O75API_ERRINDET;
		String sMotivo = "";
		try {
			String sVal = ValorCabeceraXMLAPI("codigo");
			// A non-numeric codigo throws, so motivo, Host and Buzon are not read and the code
			// stays at its default.
			if (null != sVal) codigo = Integer.parseInt(sVal);
			// motivo is null when absent, and the result then carries a null reason.
			sMotivo = ValorCabeceraXMLAPI("motivo");												
			sHost = ValorCabeceraXMLAPI("Host");
			sBuzon = ValorCabeceraXMLAPI("Buzon");
		}//FIN TRY
		
		catch (java.lang.Exception e) {		
			// The reason is replaced by a text holding the exception message and sXML, which reads
			// "null" when the parser was built from a Document.
			sMotivo = "O75Resultado.\nExcepci\u00f3n parseando xml de error: " + e.getMessage() + "\nXML:\n" + sXML;
		}
		// Host and Buzon read above are the values RellenarObjeto copies into a petition, listing
		// or file.
		O75Resultado res = new O75Resultado(codigo,sMotivo);
		// The object is filled only when codigo equals O75Errores.CORRECTO. An error while filling
		// it is returned instead of the reply's code. If objeto is null, res carries the new object.
		if (O75Errores.CORRECTO == codigo) {
			O75Resultado resObjeto = RellenarObjeto(nTipo, objeto);
			// This checks the fill result against O75API_CORRECTO, a different constant from the
			// CORRECTO used for the reply code.
			if (O75Errores.O75API_CORRECTO != resObjeto.GetCodigoError()) return resObjeto;
			res.SetObjeto(o75objeto);
		}
		// If codigo differs from CORRECTO, the result carries the reply's code and reason with no
		// object.
		return res;
	
	}/**************************ParsearXMLResultado****************************/
	 
} /* Fin o75apiPARSER */
