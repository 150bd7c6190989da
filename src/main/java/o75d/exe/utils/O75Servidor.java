/*
 * Describes one server record (code, alias, tnsnames entry, description and active state) as a
 * serializable bean. It turns that record into an O75 XML message or into SQL text against the
 * servidores table. GetXML wraps the values in Cabecera and Valores with Tipo SERVIDORES. The
 * GetStr methods build literal statements keyed by codservidor, quoting string values through
 * escaparComillas and writing null fields as SQL null.
 */
package o75d.exe.utils;

import java.io.Serializable;

public class O75Servidor implements Serializable
{  private long codigo=0L;
   private String alias=null;
   private String tnsnames = null;
   private String descripcion=null;
   /**
    * Written as the activo element and column.
    */
   private int estado=0;

   public O75Servidor()
   {
   }

   public void SetCodigo(long valor)
   {  codigo=valor;
   }

   public void SetAlias(String valor)
   {  alias=valor;
   }

   public void SetTnsnames(String valor)
   {  tnsnames=valor;
   }

   public void SetDescripcion(String valor)
   {  descripcion=valor;
   }

   public void SetEstado(int valor)
   {  estado = valor;
   }

   public long GetCodigo()
   {  return codigo;
   }

   public String GetAlias()
   {  return alias;
   }

   public String GetTnsnames()
   {  return tnsnames;
   }

   public String GetDescripcion()
   {  return descripcion;
   }

   public int GetEstado()
   {   return estado;
   }

   /**
    * A code of 0 and null strings are left out of Valores, but activo is always written, even when
    * it is 0.
    */
   public String GetXML(String sOp)
   {
      O75CanonXML o75canon = new O75CanonXML();
      String sXML ="<O75>\n";
      sXML=new StringBuffer().append(sXML).append("<Cabecera>\n").toString();
      sXML=new StringBuffer().append(sXML).append("<Operacion>").append(sOp).append("</Operacion>\n").toString();
      sXML=new StringBuffer().append(sXML).append("<Tipo>SERVIDORES</Tipo>\n").toString();
      sXML=new StringBuffer().append(sXML).append("</Cabecera>\n").toString();
      sXML=new StringBuffer().append(sXML).append("<Valores>\n").toString();
      if(0L != codigo)
         sXML=new StringBuffer().append(sXML).append("<codservidor>").append(codigo).append("</codservidor>\n").toString();
      if(null != alias)
         sXML=new StringBuffer().append(sXML).append("<alias>").append(o75canon.Convertir(alias)).append("</alias>\n").toString();
      if(null != tnsnames)
         sXML=new StringBuffer().append(sXML).append("<tnsnames>").append(o75canon.Convertir(tnsnames)).append("</tnsnames>\n").toString();
      if(null != descripcion)
         sXML=new StringBuffer().append(sXML).append("<descservidor>").append(o75canon.Convertir(descripcion)).append("</descservidor>\n").toString();
      sXML=new StringBuffer().append(sXML).append("<activo>").append(estado).append("</activo>\n").toString();
      sXML=new StringBuffer().append(sXML).append("</Valores>\n").toString();
      sXML=new StringBuffer().append(sXML).append("</O75>\n").toString();

      return sXML;
   }

   /**
    * Doubles each single quote so the value fits inside a quoted SQL literal: O'Brien becomes
    * O''Brien. A null argument throws, so callers check for null first.
    */
   private static String escaparComillas(String valor)
   {
      StringBuffer sb = new StringBuffer();
      for(int i=0;i<valor.length();i++)
      {
         char c = valor.charAt(i);
         if('\'' == c)
            sb.append('\'');
         sb.append(c);
      }
      return sb.toString();
   }

   /**
    * Updates every column except the key; with codigo 0 the where clause targets codservidor=0.
    */
   public String GetStrUpdate()
   {
      String salias = null==alias?"null":new StringBuffer().append("'").append(escaparComillas(alias)).append("'").toString();
      String stns= null==tnsnames?"null":new StringBuffer().append("'").append(escaparComillas(tnsnames)).append("'").toString();
      String sdesc= null==descripcion?"null":new StringBuffer().append("'").append(escaparComillas(descripcion)).append("'").toString();
      return new StringBuffer().append(" update servidores set alias=").append(salias).append(" , ").append("tnsnames=").append(stns).append(", ").append("descservidor=").append(sdesc).append(", activo=").append(estado).append(" where codservidor=").append(codigo).toString();
   }

   /**
    * The key comes from codigo as given. For example, codigo 7, alias "a", other strings null and
    * estado 1 produce values(7,'a', null ,null,1).
    */
   public String GetStrInsert()
   {
      String salias = null==alias?"null":new StringBuffer().append("'").append(escaparComillas(alias)).append("'").toString();
      String stns= null==tnsnames?"null":new StringBuffer().append("'").append(escaparComillas(tnsnames)).append("'").toString();
      String sdesc = null==descripcion?"null":new StringBuffer().append("'").append(escaparComillas(descripcion)).append("'").toString();

      String sret = "insert into servidores(codservidor,alias,tnsnames,descservidor,activo) values(";
      sret=new StringBuffer().append(sret).append(codigo).append(",").append(salias).append(", ").append(stns).append(" ,").append(sdesc).append(",").append(estado).append(")").toString();
      return sret;
   }

   public String GetStrDelete()
   {
      return new StringBuffer().append(" delete from servidores where codservidor=").append(codigo).toString();
   }

   public String GetStrSelect()
   {
      return new StringBuffer().append(" select codservidor,alias,tnsnames,descservidor,activo from servidores where codservidor=").append(codigo).toString();
   }
}
