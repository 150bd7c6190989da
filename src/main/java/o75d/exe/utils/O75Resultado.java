/*
 * Holds the outcome of an operation: a numeric code, an error record looked up in the shared
 * O75Errores table, a free-text reason and optional payload. It renders that outcome as an O75 XML
 * document with a Cabecera header and a Valores body. The code, reason and error record come from
 * a constructor or from XMLN38Valido, which checks an N38 reply and, when it holds no elementos,
 * pulls the error code and both descriptions out of it. The GetXML variants either use a preset
 * XML string given to the first constructor or build one through GetXMLSinCab and GetCabeceraXML,
 * with an optional stylesheet processing instruction in front.
 */
package o75d.exe.utils;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class O75Resultado
{
   private String o75desc="";
   private int codigo=0;
   private int coderrsql=0;

   /**
    * Static, so every instance shares one table; each constructor and XMLN38Valido use it to
    * resolve er from codigo.
    */
   public static O75Errores ers=new O75Errores();
   private O75DatosError er=null;

   private String sXMLValores=null,sTipo=null,sOperacion=null;
   private String sXML=null;
   private String sXSL=null;
   private Object o75objeto=null;

   private String sBuzon=null;
   private String sHost=null;

   /**
    * codigo stays 0, so er is the record for code 0; the preset XML is used by the GetXML
    * overloads instead of building one.
    */
   public O75Resultado ( String sxml ) 
   {  sXML=sxml;
      er=ers.getError(codigo);
   }
   
   public O75Resultado(int cod, String desc)
   { 
   	codigo=cod;
   	if(null==desc)
			o75desc="";
		else
			o75desc=desc;
		// Non-negative codes are looked up with getError and negative ones with getErrorAPI; for
		// example -3 goes to getErrorAPI and 5 to getError.
		if(codigo>=0)
			er=ers.getError(codigo);
		else
			er=ers.getErrorAPI(codigo);
   }

	public O75Resultado(int cod, int errsql, String desc) {
		// The SQL code is kept separately; GetCabeceraXML writes it as an errorsql element only
		// when it is non-zero.
		codigo=cod; coderrsql=errsql;
		er=ers.getError(codigo);
		er.codsql = errsql;
		if(null==desc)
			o75desc="";
		else
			o75desc=desc;

		if(codigo>=0)
			er=ers.getError(codigo);
		else
			er=ers.getErrorAPI(codigo);
	}
		
   public void SetHost(String valor)
   {  sHost=valor;   
   }

   public void SetBuzon(String valor)
   {  sBuzon=valor;   
   }
   
   public void SetObjeto(Object obj)
   {  o75objeto=obj;
   }

   public void SetTipo(String sVal)
   {  sTipo=sVal;
   }

   public void SetOperacion(String sVal)
   {  sOperacion=sVal;
   }

   public void SetValores(String sVal)
   {  sXMLValores=sVal;
   }
	
	/**
	 * Appends with no separator: adding "<a/>" and then "<b/>" leaves "<a/><b/>", and the first
	 * call simply stores its value.
	 */
	public void ADDValores(String sVal)
	{
		if(null==sXMLValores)
			SetValores(sVal);
		else
			sXMLValores = new StringBuffer().append(sXMLValores).append(sVal).toString();
	}

	public Object GetObjeto()
	{ return o75objeto;
	}

   public O75DatosError GetDatorError()
   {  return er;
   }

   public String GetDec()
   { return er.dec; // descripcion de la causa de error en castellano
   }

   public String GetDee()
   { return er.dee; // descripcion de la causa de error en vasco
   }

   public String GetMotivo()
   { return o75desc; // detalle del error
   }

   public int GetCodigoError()
   { return codigo;
   }
	
	public int GetCodigoErrorSQL()
	{ return coderrsql;
	}

	/**
	 * Returns true only when the document has at least one elementos element; in that case only
	 * o75desc is replaced, and codigo and er keep their values. Otherwise it reads the N38 error
	 * reply, sets codigo to an N38 error code, refreshes er and returns false; a null document
	 * gives ERR_DOCERR_NULO.
	 */
	public boolean XMLN38Valido(Document doc,String desc) {

		o75desc = desc;

		if(null == doc)
		{   codigo = O75Errores.ERR_DOCERR_NULO; // documento nulo
			 er=ers.getError(codigo);
			 return false;
		}

		try
		{   if(0 < doc.getElementsByTagName("elementos").getLength())
		 return true;

			O75ResultadoN38(doc);
		}
		catch(Exception e)
		{   o75desc = new StringBuffer().append(desc).append(" ").append(e.getMessage()).toString();
			codigo = O75Errores.ERR_XML_N38;
			e.printStackTrace();
		} // catch

		// er is looked up again after codigo changes, so the descriptions match the new code.
		er=ers.getError(codigo);
		return false;

	} // function

	private String ValorXMLErrorN38(Document doc,String tag) throws Exception {

		// The XPath takes the text nodes of any tag element under /n38 and returns a value only
		// for exactly one match; two matching elements, or an element whose text is split into
		// several nodes, give "".
		NodeList elemento = null;
		tag = tag.trim();
		elemento = XPathAPI.selectNodeList(doc,new StringBuffer().append("/n38//").append(tag).append("/text()").toString());
		if(1 == elemento.getLength()) return elemento.item(0).getNodeValue();
		return "";

	} // function

	// valor del primer atributo del primer hijo de /n38
	private String CodigoXMLErrorN38(Document doc) throws Exception {
		// Each step returns "" as soon as a node is missing; if /n38's first child is a whitespace
		// text node, its getAttributes is null, so the result is also "".
		String codigo = "";
		NodeList nodos = null;
			NamedNodeMap nodomap = null;
		Node nodo = null;

		nodos = XPathAPI.selectNodeList(doc,"/n38");
		if(null == nodos) return codigo;

		nodo = nodos.item(0);
		if(null == nodo) return codigo;

		nodos = nodo.getChildNodes();
		if(null == nodos) return codigo;

		nodo = nodos.item(0);
		if(null == nodo) return codigo;
		nodomap = nodo.getAttributes();
		if(null == nodomap) return codigo;
		nodo = nodomap.item(0);
		if(null == nodo) return codigo;
		codigo = nodo.getNodeValue();

		return codigo;

	} // function

	private void O75ResultadoN38(Document doc) {

		if(null == doc)
		{   codigo = O75Errores.ERR_DOCERR_NULO; // documento nulo
			 return;
		}

		try
		{
			// Appends the code, the Basque description and the Spanish description, each on its
			// own line; for example, reason "envio" becomes "envio\n" + code + "\n" + EU + "\n" +
			// ES.
			o75desc =
				 new StringBuffer().append(o75desc).append("\n").append(CodigoXMLErrorN38(doc)).append("\n")
					.append(ValorXMLErrorN38(doc,"descripcionEU")).append("\n")
					.append(ValorXMLErrorN38(doc,"descripcionES")).toString();
			
			// Reached only after all three lookups succeed; any exception leaves the parse-error
			// code instead.
			codigo = O75Errores.ERR_N38; // error devuelto por N38
		}
		catch(Exception e)
		{   e.printStackTrace();
			o75desc =
				new StringBuffer().append(o75desc).append(" ").append(e.getMessage()).toString();
			codigo = O75Errores.ERR_PARSXML_N38; // error al analizar el XML de N38
		} // catch

	} // function

   public void SetXSL(String xsl)
   { sXSL=xsl;
   }

   public String GetXSL()
   { return sXSL;
   }

   /**
    * Always starts with CAB_XML. Unless nXML equals SOLO_XML, it adds a stylesheet instruction
    * naming sXSL or, when that is unset, XSL_RESULTADO for codigo 0 and XSL_ERROR for any other
    * code. A preset sXML also gets this prefix, unlike in GetXML().
    */
   public String GetXML(int nXML)
   {
      String sxmlaux=null;
      if(null != sXML)
         sxmlaux=sXML;
      else
         sxmlaux=GetXMLSinCab();
      String sRes = O75Constantes.CAB_XML;
      if(O75Constantes.SOLO_XML!=nXML){
		String xslRet = "";

         if(null != sXSL)
            xslRet=sXSL;
         else
            xslRet = (0==codigo)?O75Constantes.XSL_RESULTADO:O75Constantes.XSL_ERROR;
         sRes = new StringBuffer().append(sRes).append("\n<?xml:stylesheet type=\"text/xsl\" href=\"").append(xslRet).append("\"?>").toString();
      }
      return new StringBuffer().append(sRes).append(sxmlaux).toString();
   }

   /**
    * The parameter hides the field of the same name, so only the argument decides whether a
    * stylesheet instruction is added.
    */
   public String GetXML(String sXSL)
   {
      String sRes = O75Constantes.CAB_XML;
      String sxmlaux=null;
      if(null != sXML)
         sxmlaux=sXML;
      else
         sxmlaux=GetXMLSinCab();
      if(null != sXSL)
         sRes = new StringBuffer().append(sRes).append("\n<?xml:stylesheet type=\"text/xsl\" href=\"").append(sXSL).append("\"?>").append(sxmlaux).toString();
      else
         sRes=new StringBuffer().append(sRes).append(sxmlaux).toString();
      return sRes;
   }

   /**
    * Tipo, Operacion, Host and Buzon appear only when set, and errorsql only when non-zero.
    * codigo, both descriptions and motivo are always written, with text passed through
    * O75CanonXML.Convertir; er must be non-null here.
    */
   public String GetCabeceraXML()
   {
      String sRes = "";
      if(null != sTipo)
         sRes=new StringBuffer().append(sRes).append("\n\t<Tipo>").append(sTipo).append("</Tipo>").toString();
      if(null != sOperacion)
         sRes=new StringBuffer().append(sRes).append("\n\t<Operacion>").append(sOperacion).append("</Operacion>").toString();
		if(coderrsql!=0)
			sRes=new StringBuffer().append(sRes).append("\n\t<errorsql>").append(coderrsql).append("</errorsql>").toString();

      if(null!=sHost)
         sRes=new StringBuffer().append(sRes).append("\n\t<Host>").append(sHost).append("</Host>").toString();
      if(null!=sBuzon)
         sRes=new StringBuffer().append(sRes).append("\n\t<Buzon>").append(sBuzon).append("</Buzon>").toString();
		
		O75CanonXML o75canon = new O75CanonXML();
		sRes=new StringBuffer().append(sRes).append("\n\t<codigo>").append(codigo).append("</codigo>").toString();
		sRes=new StringBuffer().append(sRes).append("\n\t<descripcion>").append( o75canon.Convertir(er.dec) ).append("</descripcion>").toString();
		sRes=new StringBuffer().append(sRes).append("\n\t<deskripzioa>").append( o75canon.Convertir(er.dee))  .append("</deskripzioa>").toString();
		sRes=new StringBuffer().append(sRes).append("\n\t<motivo>").append(o75canon.Convertir(o75desc)).append("</motivo>").toString();

      return sRes;
   }

   public String GetXMLSinCab()
   {
      // Produces <O75><Cabecera>…</Cabecera><Valores>…</Valores></O75>; Valores stays empty when
      // no values were given.
      String sRes = "\n<O75>\n<Cabecera>";
      sRes=new StringBuffer().append(sRes).append(GetCabeceraXML()).toString();
      sRes=new StringBuffer().append(sRes).append("\n\t</Cabecera>").toString();
      sRes=new StringBuffer().append(sRes).append("\n\t<Valores>").toString();
      if(null != sXMLValores)
         sRes=new StringBuffer().append(sRes).append("\n").append(sXMLValores).toString();
      sRes=new StringBuffer().append(sRes).append("\n\t</Valores>").toString();
      sRes=new StringBuffer().append(sRes).append("\n</O75>").toString();
      return sRes;
   }

   public String GetXML()
   {
      // A preset XML string is returned as-is, with no CAB_XML prefix.
      if(null!=sXML)
         return sXML;
      else
      {
         String sRes = O75Constantes.CAB_XML;
         sRes=new StringBuffer().append(sRes).append(GetXMLSinCab()).toString();
         return sRes;
      }
   }

}
