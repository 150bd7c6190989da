/*
 * Holds one mailbox record: its name, description and machine, a default flag, the numeric keys
 * codbuzon and codservidor, an ODBC data source name, server alias details and an optional list of
 * servers. GetXML renders the record as an O75 message for a given operation. The GetStr methods
 * build SQL text for the buzones table, keyed by codbuzon. Both paths pass text through
 * O75CanonXML: GetXML for XML escaping, the GetStr methods for doubling single quotes.
 */
package o75d.exe.utils;

import java.io.Serializable;

public class O75Buzon implements Serializable {

    // Gestion de buzones.

    private String Buzon;
    private String Descripcion;
    private String Maquina;
    private boolean Defecto;

    /**
     * Key of the row in buzones, stored in its servidor column; 0 means unset and leaves codbuzon
     * out of the XML.
     */
    private long codbuzon;
    /**
     * Server this mailbox points to; GetXML compares it with each listed server's code to mark the
     * selected one.
     */
    private long codservidor;
    private String odbcdsn;
    private String svr_alias;
    private String svr_descservidor;
    private int svr_activo;

    /**
     * Raw Vector whose elements GetXML casts to O75Servidor; a null element gives an empty
     * servidor element, and a null Vector omits the whole servidores block.
     */
    private java.util.Vector servidores;

    public O75Buzon() {
        Buzon=null;
        Descripcion=null;
        Maquina=null;
        Defecto=false;

        codbuzon=0;
        codservidor=0;
        odbcdsn=null;
        svr_alias=null;
        svr_descservidor=null;
        svr_activo=0;

        servidores=null;
    }

    /**
     * Uppercases the machine name, as SetMaquina does; every other field starts as in the
     * no-argument constructor.
     */
    public O75Buzon(String buzon, String desc, String maq) {
        Buzon=buzon;
        Descripcion=desc;
        if(null!=maq) {
            Maquina=maq.toUpperCase();
        } else {
            Maquina = null;
        }
        Defecto=false;

        codbuzon=0;
        codservidor=0;
        odbcdsn=null;
        svr_alias=null;
        svr_descservidor=null;
        svr_activo=0;

        servidores=null;
    }

    public void SetCodbuzon(long val) { codbuzon=val;}
    public void SetCodservidor(long val) { codservidor=val;}
    public void SetOdbcdsn(String val) { odbcdsn=val;}
    public void SetServidores(java.util.Vector val) { servidores=val; }
    public java.util.Vector GetServidores() { return servidores;}
    public long GetCodbuzon() { return codbuzon;}
    public long GetCodservidor() { return codservidor;}
    public String GetOdbcdsn() { return odbcdsn;}

    public void SetBuzon(String val) { Buzon=val;}
    public void SetDefecto(boolean valDef) { Defecto=valDef; }
    public void SetDefecto() { Defecto=true; }

    public void SetSvrAlias(String val) { svr_alias=val;}
    public void SetSvrDescservidor(String val) { svr_descservidor=val;}
    public void SetSvrActivo(int val) { svr_activo=val;}
    public String GetSvrAlias() { return svr_alias;}
    public String SetSvrDescservidor() { return svr_descservidor;}
    public int SetSvrActivo() {return svr_activo; }

    /**
     * Sets the flag only when the trimmed text starts with '1': " 1 " and "10" give true, while
     * null, "", "0" or "Y" give false.
     */
    public void SetDefecto(String sdef) {
        if(null!=sdef) {
            sdef=sdef.trim();
            if(sdef.length() > 0) {
                if ('1'==sdef.charAt(0)) {
                    Defecto=true;
                    return;
                }
            }
        }
        Defecto=false;
    }
    public void O75QuitarDefecto() { Defecto=false; }

    public String GetBuzon() { return Buzon;}

    public void SetDescripcion(String desc) { Descripcion=desc;}
    public String GetDescripcion() { return Descripcion;}

    public void SetMaquina(String maq) {
        if(null!=maq) {
            Maquina=maq.toUpperCase();
        } else {
            Maquina=null;
        }
    }
    public String GetMaquina() { return Maquina;}

    public boolean O75EsDefecto() { return Defecto;}

    /**
     * Only checks for null, so empty strings still count as valid.
     */
    public boolean O75BuzonValido() {if(null!=Buzon && null!=Descripcion && null!=Maquina) { return true;} else { return false;}}
    /**
     * Numbers are written only when non-zero and strings only when non-null, with values escaped
     * by Convertir; sOp goes into Operacion as given, without escaping.
     */
    public String GetXML(String sOp) {
        O75CanonXML o75canon = new O75CanonXML();
        java.lang.String sXML="<O75>\n";
        sXML += "<Cabecera>\n";
        sXML += "<Operacion>"+sOp+"</Operacion>\n";
        sXML += "<Tipo>BUZONES</Tipo>\n";
        sXML += "</Cabecera>\n";
        sXML += "<Valores>\n";
        if(0!=codbuzon) {
            sXML += "<codbuzon>"+codbuzon+"</codbuzon>\n";
        }
        if(null!=Buzon) {
            sXML += "<buzon>"+o75canon.Convertir(Buzon)+"</buzon>\n";
        }
        if(null!=Descripcion) {
            sXML += "<descbuzon>"+o75canon.Convertir(Descripcion)+"</descbuzon>\n";
        }
        if(0!=codservidor) {
            sXML += "<codservidor>"+codservidor+"</codservidor>\n";
        }
        if(null!=odbcdsn) {
            sXML += "<odbcdsn>"+o75canon.Convertir(odbcdsn)+"</odbcdsn>\n";
        }

        if(null!=servidores) {
            sXML += "<servidores>\n";
            O75Servidor svr;

            for(int k=0; k<servidores.size(); k++) {
                sXML += "<servidor>\n";
                svr=(O75Servidor) servidores.get(k);
                if(null!=svr) {
                    // With codservidor 0 no server is marked unless one of them has code 0.
                    if(svr.GetCodigo()==codservidor) {
                        sXML += "<selected>1</selected>\n";
                    }
                    sXML += "<codigo>"+svr.GetCodigo()+"</codigo>\n";
                    sXML += "<descripcion>"+o75canon.Convertir(svr.GetDescripcion())+"</descripcion>\n";
                }
                sXML += "</servidor>\n";
            }

            sXML += "</servidores>\n";
        }

        sXML += "</Valores>\n";
        sXML += "</O75>\n";

        return sXML;
    }
    /**
     * A null becomes the SQL literal null, and other text is quoted after doubling its single
     * quotes, e.g. O'Neil becomes 'O''Neil'. The mailbox name fills both basedatos and direccion,
     * and the row is chosen by servidor=codbuzon.
     */
    public String GetStrUpdate() {
        O75CanonXML o75canon = new O75CanonXML();
        java.lang.String sbuz = (null==Buzon?"null":"'"+o75canon.TratarComilla(Buzon)+"'");
        java.lang.String sdesc= (null==Descripcion?"null":"'"+o75canon.TratarComilla(Descripcion)+"'");
        java.lang.String sodbc= (null==odbcdsn?"null":"'"+o75canon.TratarComilla(odbcdsn)+"'");

        return " update buzones set basedatos="+sbuz+" ,direccion="+sbuz+" ,nomservidor="+sdesc+" " +
               ",odbcdsn="+sodbc+" ,codservidor="+codservidor+ " where servidor="+codbuzon;
    }
    /**
     * Same quoting as GetStrUpdate; codbuzon is inserted as the servidor key and codservidor as
     * is, even when 0.
     */
    public String GetStrInsert() {
        O75CanonXML o75canon = new O75CanonXML();
        java.lang.String sbuz = (null==Buzon?"null":"'"+o75canon.TratarComilla(Buzon)+"'");
        java.lang.String sdesc= (null==Descripcion?"null":"'"+o75canon.TratarComilla(Descripcion)+"'");
        java.lang.String sodbc= (null==odbcdsn?"null":"'"+o75canon.TratarComilla(odbcdsn)+"'");

        return " insert into buzones(servidor,codservidor,basedatos,direccion,nomservidor,odbcdsn) values("+
                codbuzon+","+codservidor+" ,"+sbuz+","+sbuz+","+sdesc+","+sodbc+")";
    }
    /**
     * Deletes by codbuzon alone, so with codbuzon 0 it targets servidor=0.
     */
    public String GetStrDelete() {
        return " delete from buzones where servidor="+codbuzon;
    }
    /**
     * The (+) marks an Oracle-style outer join, so the mailbox row comes back with null server
     * columns when no servidores row matches.
     */
    public String GetStrSelect() {
        return " select b.servidor ,b.codservidor,b.basedatos,b.nomservidor,b.odbcdsn, s.alias,s.descservidor,s.activo from buzones b, servidores s " +
                "where b.codservidor=s.codservidor(+) and servidor=" + codbuzon;
    }

}
