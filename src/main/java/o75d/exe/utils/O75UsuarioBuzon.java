/*
 * Represents a user's link to a mailbox (codbuzon), plus a flag for the default one, as a
 * serializable bean. It renders the link as an O75 XML message of Tipo USUARIOS or as SQL text
 * against the usuarios table, where codbuzon is stored in the servidor column. The optional
 * buzones list lets GetXML list O75Buzon entries and mark as selected the one whose code equals
 * codbuzon.
 */
package o75d.exe.utils;

import java.io.Serializable;
import java.util.Vector;

public class O75UsuarioBuzon implements Serializable {

   private long codbuzon=0L;
   private String usuario=null;
   private boolean defecto=false;

   /**
    * Package-private and untyped; GetXML casts each element to O75Buzon, so any other type throws
    * ClassCastException there.
    */
   Vector buzones=null;

   public O75UsuarioBuzon()
   {
   }

   public void SetCodbuzon(long val)
   {  codbuzon=val;
   }

   public void SetUsuario(String val)
   {  usuario=val;
   }

   public void SetDefecto()
   {  defecto=true;
   }

   /**
    * True only when the trimmed value starts with '1': " 1 " and "10" give true, while "0", "" and
    * null give false.
    */
   public void SetDefecto(String val)
   {  if(null!=val) 
		{
			val=val.trim();
			if( val.length() > 0 && '1'==val.charAt(0) )
				defecto=true;
			else
				defecto=false;
		}
		else
			defecto=false;
   }

   public void SetBuzones(Vector val)
   {  buzones=val;
   }

   public long GetCodbuzon()
   {  return codbuzon;
   }

   public String GetUsuario()
   {  return usuario;
   }

   public boolean GetDefecto()
   {  return defecto;
   }


   public String GetXML(String sOp)
   {
      O75CanonXML o75canon = new O75CanonXML();
      String sXML ="<O75>\n";
      sXML=new StringBuffer().append(sXML).append("<Cabecera>\n").toString();
      sXML=new StringBuffer().append(sXML).append("<Operacion>").append(sOp).append("</Operacion>\n").toString();
      sXML=new StringBuffer().append(sXML).append("<Tipo>USUARIOS</Tipo>\n").toString();
      sXML=new StringBuffer().append(sXML).append("</Cabecera>\n").toString();
      sXML=new StringBuffer().append(sXML).append("<Valores>\n").toString();
      if(0L != codbuzon)
         sXML=new StringBuffer().append(sXML).append("<codbuzon>").append(codbuzon).append("</codbuzon>\n").toString();
      if(null != usuario)
         sXML=new StringBuffer().append(sXML).append("<usuario>").append(o75canon.Convertir(usuario)).append("</usuario>\n").toString();
      // A false flag writes nothing, not a 0 element.
      if(defecto)
         sXML=new StringBuffer().append(sXML).append("<defecto>1</defecto>\n").toString();
      if(null != buzones)
      {
         sXML=new StringBuffer().append(sXML).append("<buzones>\n").toString();
         for(int k=0;k<buzones.size();k++)
         {
            sXML=new StringBuffer().append(sXML).append("<buzon>\n").toString();   
            // A null entry still produces an empty <buzon></buzon> pair.
            O75Buzon buz = (O75Buzon)buzones.get(k);
            if(null != buz)
            {
               // Marks the entry matching this link's mailbox; with codbuzon 0, only an entry
               // whose code is 0 is marked.
               if(buz.GetCodbuzon() == codbuzon)
                  sXML=new StringBuffer().append(sXML).append("<selected>1</selected>\n").toString();
               
               sXML=new StringBuffer().append(sXML).append("<codigo>").append(buz.GetCodbuzon()).append("</codigo>\n").toString();
               sXML=new StringBuffer().append(sXML).append("<descripcion>").append(o75canon.Convertir(buz.GetDescripcion())).append("</descripcion>\n").toString();
            }
            sXML=new StringBuffer().append(sXML).append("</buzon>\n").toString();   
         }
         sXML=new StringBuffer().append(sXML).append("</buzones>\n").toString();
      }
      sXML=new StringBuffer().append(sXML).append("</Valores>\n").toString();
      sXML=new StringBuffer().append(sXML).append("</O75>\n").toString();

      return sXML;
   }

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

   public String GetStrUpdate()
   {
      String susu = null==usuario?"null":new StringBuffer().append("'").append(escaparComillas(usuario)).append("'").toString();
      // The flag is stored as '1' or SQL null, which SetDefecto(String) reads back as true or
      // false from the first character.
      String sdef = defecto?"'1'":"null";
      // The row is found by servidor and usuario, and both are set to those same values, so in
      // effect only defecto changes.
      return new StringBuffer().append(" update usuarios set servidor=").append(codbuzon).append(", ").append("usuario=").append(susu).append(", defecto=").append(sdef).append(" where servidor=").append(codbuzon).append(" and usuario=").append(susu).toString();
   }

   public String GetStrInsert()
   {
      String susu = null==usuario?"null":new StringBuffer().append("'").append(escaparComillas(usuario)).append("'").toString();
      String sdef = defecto?"'1'":"null";
      // For example, codbuzon 3, usuario "ana" and defecto true give values(3,'ana' ,'1').
      return new StringBuffer().append(" insert into usuarios(servidor,usuario,defecto) values(").append(codbuzon).append(",").append(susu).append(" ,").append(sdef).append(")").toString();
   }

   public String GetStrDelete()
   {
      String susu = null==usuario?"null":new StringBuffer().append("'").append(escaparComillas(usuario)).append("'").toString();
      return new StringBuffer().append(" delete from usuarios where servidor=").append(codbuzon).append(" and usuario=").append(susu).toString();
   }

   public String GetStrSelect()
   {
      // A null user becomes "usuario is null", since comparing with = null matches no rows in SQL;
      // any other user becomes usuario='name' with quotes doubled.
      String susu = null==usuario? " is null":new StringBuffer().append("='").append(escaparComillas(usuario)).append("'").toString();
      return new StringBuffer().append(" select defecto from usuarios where servidor=").append(codbuzon).append(" and usuario").append(susu).toString();
   }
}
