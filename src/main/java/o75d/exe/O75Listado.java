package o75d.exe;

import java.util.Vector;

import o75d.exe.utils.O75CanonXML;
import o75d.exe.utils.O75Constantes;

/**
 * Request data sent as XML. The fields are public and can be set directly as well as through the
 * setters; the PCL5 and macro flags are only set by GetMacros.
 */
public class O75Listado {
  public long    num_trab           = 0;
  public String  fecha_pet          = null;
  public String  nombre_fich        = null;
  public String  path_fich          = null;
  public String  descripcion        = null;
  public String  usuario            = null;
  public String  formato            = null;
  public long    tamano             = 0;
  public String  disposicion        = null;
  public String  fecha_imp          = null;
  public String  estado             = null;
  public String  impresora          = null;
  public int     reintento          = 0;
  public String  impresoradir       = null;

  private String buzon              = null;
  private String host               = null;
  private long   longmacros         = 0;
  
  private boolean bPCL5    = false;
  private boolean bMACROS  = false;
  
  private String[] sUsuariosDist  = null;

  public void SetBuzon(String valor)   { buzon = valor;    }
  public void SetHost(String valor)    { host = valor;     }

  public void SetNumeroPeticion(long valor)    { num_trab  = valor; }
  public void SetFechaPeticion(String valor)   { fecha_pet = valor; }
  public void SetNombreFichero(String valor)   { nombre_fich = valor; }
  public void SetPathFichero(String valor)     { path_fich = valor; }
  public void SetDescripcion(String valor)     { descripcion = valor; }
  public void SetUsuario(String valor)         { usuario = valor; }
  public void SetFormato(String valor)         { formato = valor; }
  public void SetTamanio(long valor)           { tamano  = valor; }
  public void SetDisposicion(String valor)     { disposicion = valor; }
  public void SetFechaImpresion(String valor)  { fecha_imp   = valor; }
  public void SetEstado(String valor)          { estado      = valor; }
  public void SetImpresora(String valor)       { impresora   = valor; }
  public void SetReintento(int valor)          { reintento   = valor; }
  public void SetImpresoraDirecta(String valor){ impresoradir= valor; }
  public void SetUsuariosDist(String[] valor)  { sUsuariosDist = valor; }

  public String GetBuzon()     { return buzon; }
  public String GetHost()      { return host;  }

  public long   GetNumeroPeticion()  { return num_trab;  }
  public String GetFechaPeticion()   { return fecha_pet; }
  public String GetNombreFichero()   { return nombre_fich; }
  public String GetPathFichero()     { return path_fich; }
  public String GetDescripcion()     { return descripcion; }
  public String GetUsuario()         { return usuario; }
  public String GetFormato()         { return formato; }
  public long   GetTamanio()         { return tamano; }
  public String GetDisposicion()     { return disposicion; }
  public String GetFechaImpresion()  { return fecha_imp;   }
  public String GetEstado()          { return estado;      }
  public String GetImpresora()       { return impresora;   }
  public int    GetReintento()       { return reintento;   }
  public String GetImpresoraDirecta(){ return impresoradir;}
  public String[] GetUsuariosDist()  { return sUsuariosDist;   }


  public boolean TienePCL5()         { return bPCL5; }
  public boolean TieneMacros()       { return bMACROS; }

  /**
   * Devuelve el codigo de la aplicacion (componente de la ruta
   * del fichero que sigue a la primera barra tras el inicio).
   * @return el codigo o <code>null</code> si no hay codigo.
   */
  public String GetCodApp()
  {
    if (null == path_fich)
      return null;

    int lenpath = path_fich.length();
    // Obtenemos la primera barra a partir de la posicion 1
    int ind1 = path_fich.indexOf("/", 1);
    // Sin barra, o con la barra al final, no hay codigo.
    if (ind1 < 0  ||  ind1 + 1 >= lenpath)
      return null;

    ind1++;
    int ind2 = path_fich.indexOf("/", ind1);
    if (ind2 < 0)
      ind2 = lenpath;

    return path_fich.substring(ind1, ind2);
  }


  /**
   * Devuelve el path completo del objeto o directorio,
   * incluyendo el nombre del fichero.
   * Se genera la concatenacion de los campos nombre_fich y path_fich.
   * @return el path completo o <code>null</code> si no hay datos.
   */
  public String Path_ant()
  {
    if (null == path_fich)
    {
      if (null == nombre_fich)
         return null;

      return nombre_fich;
    }

    // El directorio no es nulo.
    path_fich = path_fich.trim();
    if (!path_fich.endsWith("/"))
      path_fich = path_fich + "/";

    if (null == nombre_fich)
      return path_fich;

    nombre_fich = nombre_fich.trim();
    // Only one leading slash is removed, so "//x" still yields a double slash.
    if (nombre_fich.startsWith("/"))
      nombre_fich = nombre_fich.substring(1);

    return path_fich + nombre_fich;
  }

  /**
   * Devuelve el path completo del objeto o directorio,
   * incluyendo el nombre del fichero.
   * Se genera la concatenacion de los campos nombre_fich y path_fich.
   * @return el path completo o <code>null</code> si no hay datos.
   */
  public String Path()
  {
    String sDir = path_fich;
    String sFic = nombre_fich;
    
    if (null == sDir)
    {
      if (null == sFic)
         return null;

      return sFic;
    }

    // El directorio no es nulo.
    sDir = sDir.trim();
    if (!sDir.endsWith("/"))
      sDir = sDir + "/";

    if (null == sFic)
      return sDir;

    // Same rule as Path_ant: only one leading slash is stripped.
    sFic = sFic.trim();
    if (sFic.startsWith("/"))
      sFic = sFic.substring(1);

    return sDir + sFic;
  }  
  
  /**
   * Devuelve el path completo del objeto o directorio,
   * incluyendo el nombre del fichero.
   * @param dir directorio
   * @param fic nombre del fichero
   * @return el path completo o <code>null</code> si no hay datos.
   */
  public String Path(String dir, String fic)
  {
    if (null == dir)
    {
      if (null == fic)
         return null;

      return fic;
    }

    // El directorio no es nulo.
    dir = dir.trim();
    if (!dir.endsWith("/"))
      dir = dir + "/";

    if (null == fic)
      return dir;

    fic = fic.trim();
    if (fic.startsWith("/"))
      fic = fic.substring(1);

    return dir + fic;
  }

  /**
   * Devuelve el valor de longmacros.
   * @return longmacros
   */
  public long GetLongMacros()
  {
    return longmacros;
  }
  
  /**
   * Devuelve la lista de macros definidas en el formato,
   * separadas por "@@".
   * @return la lista o <code>null</code> si no hay formato.
   */
  public Vector GetMacros()
  {
  	System.out.println("GetMacros Formato: "+formato);
    if (null == formato)
      return null;
    
    // This trims the formato field itself, and the trimmed value then appears in the XML.
    formato = formato.trim();
    Vector resultado = new Vector(1);
    String macro = null;
    
    int longfmt = formato.length();
    
    int indice1 = 0;
    
    if (indice1 < 0)
      return null;
    
    int indice2 = -1;
    // "PCL5@@M1@@M2" sets bPCL5 and returns [M1, M2]. The loop stops at the first empty segment,
    // so "A@@@@B" returns only [A]. An empty formato returns an empty vector, not null.
    do
    {
      indice2 = formato.indexOf(O75Constantes.SEP_FMT, indice1);
      if (indice2 < 0)
        indice2 = longfmt; 
        
      macro = formato.substring(indice1, indice2);
      System.out.println("GetMacros macro: "+macro);

      // PCL5 solo cuenta si aparece al principio; el resto
      // se anaden como macros.
      if (macro.length() > 0)
      {
        // PCL5 counts as the flag only as the first segment. Later it is kept as an ordinary
        // macro. Neither flag is ever reset to false.
        if (0 == indice1  &&  macro.equalsIgnoreCase(O75Constantes.PCL5))
        {
          bPCL5 = true;
        }
        else
        {
          resultado.addElement(macro);
          bMACROS = true;
        }
        
        // Nos colocamos en la siguiente posicion donde comienza
        // la macro. 
        indice1 = indice2 + 2;
      }
    }
    while (macro.length() > 0  &&  indice1 < longfmt);
    
    return resultado;
  }

  /**
   * Genera el XML asociado a la peticion y la operacion pasados como
   * parametros.
   * @param TipoOp Tipo de Operacion.
   * @param Op Codigo de la operacion que se va a realizar.
   * @return Cadena XML de la operacion.
   */
  public String GetXML(int TipoOp, int Op)
  {
    String to = null;
    String op = null;
    
    // Tipos de Operacion
    if (TipoOp >= 1 
        &&  TipoOp < O75Constantes.API_TIPOS_OPERACION.length)
      to = O75Constantes.API_TIPOS_OPERACION[TipoOp];
    else
      to = "" + TipoOp;

    // Operaciones
    if (Op >= 1 
        &&  Op < O75Constantes.API_OPERACIONES.length)
      op = O75Constantes.API_OPERACIONES[Op];
    else
      op = "" + Op;
    
    String sXML = "<O75><Cabecera>" + "<Tipo>" + to + "</Tipo>";
    sXML += "<Buzon>" + (buzon == null ? "" : buzon) + "</Buzon>";
    sXML += "<Host>" + (host == null ? "" : host) + "</Host>";
    sXML += "<Operacion>" + op + "</Operacion>"+"</Cabecera>";
    sXML += GetXMLValores();
    sXML += "</O75>";

    return sXML;
  }
  
  /**
   * Genera el XML asociado a la peticion para el tipo de operacion
   * pasado, con la operacion de eliminar.
   * @param TipoOp Tipo de Operacion.
   * @return Cadena XML de la operacion.
   */
  public String GetXML(int TipoOp)
  {
    // ELIMINAR is the fixed default for this overload.
    return GetXML(TipoOp, O75Constantes.ID_API_OP_ELIMINAR);
  }
  
  /**
   * Genera el bloque Valores con los datos de la peticion.
   * @return La cadena XML con los datos de la peticion.
   */
  public String GetXMLValores()
  {
    String sxml = "<Valores>";
    sxml += GetValores();
    sxml += "</Valores>";
    
    return sxml;
  }
  
  /**
   * Genera el XML con los valores de la peticion.
   * @return La cadena XML con los datos de la peticion.
   */
  public String GetValores()
  {
    // Only descripcion goes through Convertir. Every other value is inserted exactly as stored.
    O75CanonXML o75canon = new O75CanonXML();
    
    String sxml = host == null ? "" : ("<host>" + host + "</host>");
    
    sxml += buzon == null ? "" : ("<buzon>" + buzon + "</buzon>");
    sxml += fecha_pet == null ? "" : ("<fecha_pet>" + fecha_pet + "</fecha_pet>");
    sxml += nombre_fich == null ? "" : ("<nombre_fich>" + nombre_fich + "</nombre_fich>");
    sxml += path_fich == null ? "" : ("<path_fich>" + path_fich+ "</path_fich>");
    sxml += descripcion == null ? "" : ("<descripcion>"+o75canon.Convertir(descripcion)+"</descripcion>");
    sxml += usuario == null ? "" : ("<usuario>" + usuario + "</usuario>");

    // =======================
    // Usuarios Distribucion
    // =======================
    if (null != sUsuariosDist)
    {
      // Distribution users become extra usuario elements after the main one. Null, blank and
      // case-insensitive matches of usuario are skipped; repeats among them are kept. If usuario
      // is null, no entry matches it.
      for (int i = 0; i < sUsuariosDist.length; i++)
      {
        String sus = sUsuariosDist[i];
        if (null == sus)
          continue;
          
        sus = sus.trim();
        if (sus.length() <= 0  ||  sus.equalsIgnoreCase(usuario))
          continue;
        
        sxml += "<usuario>" + sus + "</usuario>";
      }
    }
    
    sxml += formato == null ? "" : ("<formato>" + formato + "</formato>");
    sxml += disposicion == null ? "" : ("<disposicion>" + disposicion + "</disposicion>");
    sxml += fecha_imp == null ? "" : ("<fecha_imp>" + fecha_imp + "</fecha_imp>");
    sxml += estado == null ? "" : ("<estado>" + estado + "</estado>");
    sxml += impresora == null ? "" : ("<impresora>" + impresora + "</impresora>");
    sxml += impresoradir == null ? "" : ("<impresoradir>" + impresoradir + "</impresoradir>");

    // Numeric fields are always written, even when zero, unlike the string fields above, which are
    // left out when null.
    sxml += "<num_trab>" + num_trab + "</num_trab>";
    sxml += "<tamano>" + tamano + "</tamano>";
    sxml += "<reintento>" + (reintento) + "</reintento>";

    return sxml;
  }
}
