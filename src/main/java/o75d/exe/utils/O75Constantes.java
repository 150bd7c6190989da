/*
 * Gathers the shared constants of the batch and direct request system, together with a few static
 * helpers that read them. Several tables are parallel: a string array such as API_OPERACIONES,
 * PERFILES or ESTADOS_INTERFACE holds each name at the position given by a matching int constant,
 * with a placeholder at index 0. The Id* methods turn a name back into that index and return
 * ID_NULO when nothing matches. FIC_XSL pairs each stylesheet index with one path per language and
 * is read through GetXSL. The non-final statics start with built-in defaults and are shared by
 * every caller; CargarVariables replaces a subset of them from configuration once, and
 * RecargarVariables forces that read again, so callers see configured values only after one of the
 * two has run.
 */
package o75d.exe.utils;

/**
 * Every member is static, so each mutable field is a single copy of state seen by all code that
 * reads it.
 */
public class O75Constantes 
{
    // IDIOMAS
    public static final int CASTELLANO = 0;
    /**
     * CASTELLANO and EUSKERA are also the column indexes of FIC_XSL, which is why they are 0 and
     * 1; GetXSL falls back to CASTELLANO for any other value.
     */
    public static final int EUSKERA = 1;
    // Ficheros de configuración
    public static final String O75BCFG = "/config/o75b/o75b.properties";
    public static final String O75DCFG = "/config/o75d/o75d.properties";

    public final static String UPLOAD_DIR = "/aplic";
    public final static String UPLOAD_SUBDIR = "file";

    /**
     * Guard for CargarVariables: while true, a further call returns at once without reading
     * anything. Only RecargarVariables clears it.
     */
    private static boolean bCargadas = false;

    /**
     * Default JNDI context factory. CargarVariables overwrites it, PROVIDER_URL and DATA_SOURCE
     * with configured values, so these literals only apply while no load has run.
     */
    public static String INITIAL_CONTEXT_FACTORY = "weblogic.jndi.WLInitialContextFactory";
    public static String PROVIDER_URL = "t3://appserver.example:7046";
    public static String DATA_SOURCE = "o75NonJtsDataSource";
    
    /**
     * CargarVariables overwrites FILASBLOQUEU and FILASBLOQUEO; MAXFILASBLOQUEU, MAXFILASBLOQUEO
     * and MINREFRESCO are not read there and keep these initial values.
     */
    public static int FILASBLOQUEU = 13;
    public static int MAXFILASBLOQUEU = 50;     // # max. en bloque
    public static int FILASBLOQUEO = 100;
    public static int MAXFILASBLOQUEO = 150;    // # max. en bloque
    public static int MINREFRESCO = 15;

    /**
     * Replaced from the O75PUERTOSRVR configuration key at load time, and PUERTOIMPDIR is replaced
     * the same way from its own key.
     */
    public static int O75PUERTOSRVR = 1526;

    // tipo de petición: B-batch, D-directo
    public static final String TIPO_BATCH = "B";
    public static final String TIPO_DIRECTO = "D";
    // subtipo de petición: R-relanzable, N-no relanzable
    public static final String SUBTIPO_RELANZABLE = "R";
    public static final String SUBTIPO_NORELANZABLE = "N";
    // Tipo de petición
    public static final String TIPOPET_USUARIO = "U";
    public static final String TIPOPET_ROLTIPO = "T";
    public static final String TIPOEJ_INMEDIATO = "*"; // Tipo de ejecución inmediato

    public static final int PRIORIDAD_NORMAL = 1;
    public static final int PRIORIDAD_ALTA = 0;

    public static final String RUNTIME_SH = "sh";

    // Tipo de petición procesada
    public static final int  TIPO_PETICION_ERROR = 0;
    // batch / directo -- relanzable / norelanzable / impresión directa
    public static final int BATCH_RELANZABLE = 1;
    /**
     * Codes 1 to 5 combine batch or direct with relaunchable, non-relaunchable or direct printing;
     * 0 is the error code.
     */
    public static final int BATCH_NORELANZABLE = 2;
    public static final int DIRECTO_RELANZABLE = 3;
    public static final int DIRECTO_NORELANZABLE = 4;
    public static final int DIRECTO_IMPRESIONDIR = 5;

    /**
     * Disposition codes are strings, not ints, so they must be compared with equals.
     */
    public static final String DISPOSICION_ELIMINAR = "0";
    public static final String DISPOSICION_SALVAR   = "1";

    public static final String CHAR_SET = "windows-1252";

    /**
     * Built from CHAR_SET as a compile-time constant, so the declared XML encoding always matches
     * the charset constant.
     */
    public static final String CAB_XML = "<?xml version=\"1.0\" encoding=\"" + CHAR_SET + "\"?>";
    // Buzon por Defecto
    public static final char BUZON_DEFECTO = 'S';

    // Parámetros de llamada XML
    public static final String PARAM_BUZON     = "BUZON";
    public static final String PARAM_ESTADO    = "ESTADO";
    public static final String PARAM_BLOQUE    = "BLOQUE";
    public static final String PARAM_MAXBLOQUES    = "MAXBLOQUES";
    public static final String PARAM_XML       = "XML";
    public static final String PARAM_TIPO      = "TIPO";
    public static final String PARAM_MAQUINA   = "MAQUINA";
    public static final String PARAM_FILTRO    = "FILTRO";
    public static final String PARAM_XMLPAPI   = "XMLAPI";
    public static final String PARAM_IDFILAS   = "IDFILAS";
    public static final String PARAM_OPERACION = "OPERACION";
    public static final String PARAM_COLORDEN  = "COLORDEN";
    public static final String PARAM_ORDEN     = "ORDEN";
    public static final String PARAM_SERVIDOR  = "SERVIDOR";
    public static final String PARAM_FICHERO   = "FICHERO";
    public static final String PARAM_TIPORESP  = "TIPORESP";
    public static final String PARAM_XMLSESION = "XMLSESION";

    public static int PUERTOIMPDIR = 1550;

    // Frames
    public static final String FRAMESET_INTERFACE = "framesetInterface";
    public static final String FRAME_INTERFACE_CABECERA = "fraInterfaceCabecera";
    public static final String FRAME_INTERFACE_TABLAS = "fraInterfaceTablas";

    public static final String FRAMESET_RESULTADOS = "framesetResultados";
    public static final String FRAME_INTERFACE_LISRES = "fraInterfaceLISRES";
    public static final String FRAME_INTERFACE_FICRES = "fraInterfaceFICRES";

    public static final String FRAMESET_LISRES = "framesetLISRES";
    public static final String FRAME_CABLISRES = "fraCABLISRES";
    public static final String FRAME_LISRES = "fraLISRES";

    public static final String FRAMESET_FICRES = "framesetFICRES";
    public static final String FRAME_CABFICRES = "fraCABFICRES";
    public static final String FRAME_FICRES = "fraFICRES";

    public static final String PARAM_ROLTIPO = "ROLTIPO";

    // Vistas
    public static final String VISTA_PENDIENTES = "PENDIENTES";
    public static final String VISTA_FINALIZADAS = "FINALIZADAS";
    public static final String VISTA_LISTADOS = "LISTADOS";
    public static final String VISTA_FICHEROS = "FICHEROS";

    // Tipos de Respuesta
    public static final int SOLO_XML = 1;
    /**
     * The index of each name equals its ID_TIPORESP_* constant, e.g.
     * TIPOS_RESPUESTA[ID_TIPORESP_HTML] is "HTML", and SOLO_XML has the same value as
     * ID_TIPORESP_SOLOXML. Unlike the other name tables, this one has no placeholder at position
     * 0.
     */
    public static final String TIPOS_RESPUESTA[] = {"XMLXSL", "SOLOXML", "HTML", "TEXTO", "BINARIO"};
    public static final int ID_TIPORESP_XMLXSL = 0;
    public static final int ID_TIPORESP_SOLOXML = 1;
    public static final int ID_TIPORESP_HTML = 2;
    public static final int ID_TIPORESP_TEXTO = 3;
    public static final int ID_TIPORESP_BINARIO = 4;

    // Estados para Preferencias
    public static final String ESTADOS_PREFERENCIAS[] = {"NULL", "Peticiones Pendientes", "Peticiones Finalizadas", "Listados", "Ficheros", "Servidores", "Buzones", "Usuarios"};

    // Estados del interface
    public static final String ESTADO_PEN = "PEN";
    public static final String ESTADO_FIN = "FIN";
    public static final String ESTADO_LIS = "LIS";
    public static final String ESTADO_FIC = "FIC";
    public static final String ESTADO_RES = "RES";
    public static final String ESTADO_LRE = "LRE";
    public static final String ESTADO_FRE = "FRE";
    public static final String ESTADO_SVR = "SVR";
    public static final String ESTADO_BUZ = "BUZ";
    public static final String ESTADO_USU = "USU";
    public static final String ESTADO_EST = "EST";
    /**
     * Positions follow the ID_ESTADO_* values below, not the order of the ESTADO_* constants
     * above: index 8 is RES and 10 is FRE. ESTADO_EST has no entry, so IdEstadoInterface maps it
     * to ID_NULO.
     */
    public static final String ESTADOS_INTERFACE[] = {"NUL", "PEN", "FIN", "LIS", "FIC", "SVR", "BUZ", "USU", "RES", "LRE", "FRE"};

    /**
     * Values 1 to 7 also index ESTADOS_PREFERENCIAS, whose names run pending, finished, listings,
     * files, servers, mailboxes and users in the same order.
     */
    public static final int ID_ESTADO_PEN = 1;
    public static final int ID_ESTADO_FIN = 2;
    public static final int ID_ESTADO_LIS = 3;
    public static final int ID_ESTADO_FIC = 4;
    public static final int ID_ESTADO_SVR = 5;
    public static final int ID_ESTADO_BUZ = 6;
    public static final int ID_ESTADO_USU = 7;
    public static final int ID_ESTADO_RES = 8;
    public static final int ID_ESTADO_LRE = 9;
    public static final int ID_ESTADO_FRE = 10;

    public static final String TIPO_D = "D";
    /**
     * Each two-letter code is a type letter (TIPO_DIRECTO or TIPO_BATCH) followed by a subtype
     * letter (SUBTIPO_RELANZABLE or SUBTIPO_NORELANZABLE); for example "D" + "R" gives TIPO_DR.
     */
    public static final String TIPO_DR = "DR";
    public static final String TIPO_DN = "DN";
    public static final String TIPO_BR = "BR";
    public static final String TIPO_BN = "BN";

    public static final int TR_XSL = 0;

    // Array de Ficheros xsl:
    public static final int IDXSL_PETICIONES = 0;
    public static final int IDXSL_LISTADOS = 1;
    public static final int IDXSL_FICHEROS = 2;
    public static final int IDXSL_ERROR = 3;
    public static final int IDXSL_ERROR_TABLAS = 4;
    public static final int IDXSL_RESULTADO = 5;
    public static final int IDXSL_CABECERA = 6;
    public static final int IDXSL_VERFICHERO = 7;
    public static final int IDXSL_FILTRO_PETICION_PEN = 8;
    public static final int IDXSL_FILTRO_PETICION_FIN = 9;
    public static final int IDXSL_FILTRO_LISTADO = 10;
    public static final int IDXSL_FILTRO_FICHERO = 11;
    public static final int IDXSL_FILTRO_SERVIDOR = 12;
    public static final int IDXSL_FILTRO_BUZON = 13;
    public static final int IDXSL_FILTRO_USUARIO = 14;
    public static final int IDXSL_MTO_SERVIDOR = 15;
    public static final int IDXSL_MTO_BUZON = 16;
    public static final int IDXSL_MTO_USUARIO = 17;
    public static final int IDXSL_GUPOSDISTRIBUCION = 18;
    public static final int IDXSL_USUARIOSDISTRIBUCION = 19;
    public static final int IDXSL_PREFERENCIAS = 20;
    public static final int IDXSL_DETALLEPETICION = 21;
    public static final int IDXSL_DETALLELISTADO = 22;
    public static final int IDXSL_DETALLEFICHERO = 23;
    public static final int IDXSL_ALTAPETICION = 24;

    /**
     * Rows follow the IDXSL_* values 0 to 24 and columns follow the language constants, so each
     * row needs exactly two entries, and a new row must get the next IDXSL_* number. Many pages
     * share one file in both languages, while the filters, maintenance screens and request
     * creation have a separate _e file in the EUSKERA column.
     */
    public static final String FIC_XSL[][] = {
        // En fila la página y en columna el idioma
        // PETICIONES
        {"xsl/tabla.xsl",                   "xsl/tabla.xsl"}
        // LISTADOS
        ,{"xsl/tabla.xsl",                  "xsl/tabla.xsl"}
        // FICHEROS
        ,{"xsl/tabla.xsl",                  "xsl/tabla.xsl"}
        // ERROR
        ,{"xsl/resultado.xsl",              "xsl/resultado.xsl"}
        // ERROR_TABLAS
        ,{"xsl/errortablas.xsl",            "xsl/errortablas.xsl"}
        // RESULTADO
        ,{"xsl/resultado.xsl",              "xsl/resultado.xsl"}
        // CABECERA
        ,{"xsl/cabecera.xsl",               "xsl/cabecera.xsl"}
        // VERFICHERO
        ,{"../gestor-batch/xsl/verfichero.xsl",      "../gestor-batch/xsl/verfichero.xsl"}
        // FILTROS
        ,{"xsl/filtropeticion_pen.xsl",     "xsl/filtropeticion_pen_e.xsl"}
        ,{"xsl/filtropeticion_fin.xsl",     "xsl/filtropeticion_fin_e.xsl"}
        ,{"xsl/filtrolistado.xsl",          "xsl/filtrolistado_e.xsl"}
        ,{"xsl/filtrofichero.xsl",          "xsl/filtrofichero_e.xsl"}
        ,{"xsl/filtroservidor.xsl",         "xsl/filtroservidor_e.xsl"}
        ,{"xsl/filtrobuzon.xsl",            "xsl/filtrobuzon_e.xsl"}
        ,{"xsl/filtrousuario.xsl",          "xsl/filtrousuario_e.xsl"}
        // MTOs
        ,{"xsl/mtoservidor.xsl",            "xsl/mtoservidor_e.xsl"}
        ,{"xsl/mtobuzon.xsl",               "xsl/mtobuzon_e.xsl"}
        ,{"xsl/mtousuario.xsl",             "xsl/mtousuario_e.xsl"}
        // GUPOS Y USUARIOS DISTRIBUCION
        ,{"xsl/gruposdistribucion.xsl",     "xsl/gruposdistribucion.xsl"}
        ,{"xsl/usuariosdistribucion.xsl",   "xsl/usuariosdistribucion.xsl"}
        ,{"xsl/preferencias.xsl",           "xsl/preferencias.xsl"}
        // Detalles Peticion/Listado/Fichero
        ,{"xsl/detallepeticion.xsl",        "xsl/detallepeticion.xsl"}
        ,{"xsl/detallelistado.xsl",         "xsl/detallelistado.xsl"}
        ,{"xsl/detallefichero.xsl",         "xsl/detallefichero.xsl"}
        // Alta de Peticion
        ,{"xsl/altapeticion.xsl",           "xsl/altapeticion_e.xsl"}
    };

    /**
     * These are resolved once at class initialisation and only from the CASTELLANO column; a
     * caller that needs the EUSKERA page must go through GetXSL instead.
     */
    public static final String XSL_PETICIONES = FIC_XSL[IDXSL_PETICIONES][0];
    public static final String XSL_LISTADOS = FIC_XSL[IDXSL_LISTADOS][0];
    public static final String XSL_FICHEROS = FIC_XSL[IDXSL_FICHEROS][0];
    public static final String XSL_ERROR = FIC_XSL[IDXSL_ERROR][0];
    public static final String XSL_ERROR_TABLAS = FIC_XSL[IDXSL_ERROR_TABLAS][0];
    public static final String XSL_RESULTADO = FIC_XSL[IDXSL_RESULTADO][0];
    public static final String XSL_CABECERA = FIC_XSL[IDXSL_CABECERA][0];
    public static final String XSL_VERFICHERO = FIC_XSL[IDXSL_VERFICHERO][0];

    public static final String XSL_FILTRO_PETICION_PEN = FIC_XSL[IDXSL_FILTRO_PETICION_PEN][0];
    public static final String XSL_FILTRO_PETICION_FIN = FIC_XSL[IDXSL_FILTRO_PETICION_FIN][0];
    public static final String XSL_FILTRO_LISTADO = FIC_XSL[IDXSL_FILTRO_LISTADO][0];
    public static final String XSL_FILTRO_FICHERO = FIC_XSL[IDXSL_FILTRO_FICHERO][0];
    public static final String XSL_FILTRO_SERVIDOR = FIC_XSL[IDXSL_FILTRO_SERVIDOR][0];
    public static final String XSL_FILTRO_BUZON = FIC_XSL[IDXSL_FILTRO_BUZON][0];
    public static final String XSL_FILTRO_USUARIO = FIC_XSL[IDXSL_FILTRO_USUARIO][0];
    public static final String XSL_MTO_SERVIDOR = FIC_XSL[IDXSL_MTO_SERVIDOR][0];
    public static final String XSL_MTO_BUZON = FIC_XSL[IDXSL_MTO_BUZON][0];
    public static final String XSL_MTO_USUARIO = FIC_XSL[IDXSL_MTO_USUARIO][0];
    public static final String XSL_GUPOSDISTRIBUCION = FIC_XSL[IDXSL_GUPOSDISTRIBUCION][0];
    public static final String XSL_USUARIOSDISTRIBUCION = FIC_XSL[IDXSL_USUARIOSDISTRIBUCION][0];
    public static final String XSL_PREFERENCIAS = FIC_XSL[IDXSL_PREFERENCIAS][0];
    public static final String XSL_DETALLEPETICION = FIC_XSL[IDXSL_DETALLEPETICION][0];
    public static final String XSL_DETALLELISTADO = FIC_XSL[IDXSL_DETALLELISTADO][0];
    public static final String XSL_DETALLEFICHERO = FIC_XSL[IDXSL_DETALLEFICHERO][0];
    public static final String XSL_ALTAPETICION = FIC_XSL[IDXSL_ALTAPETICION][0];


    // Clave de sesión del usuario
    public static final String SESION_O75USUARIO = "O75USUARIO";

    // Buzones y estados de las peticiones
    public static final String BUZONES_TODOS = "*";
    /**
     * Two-letter request states. The same literals are written directly into WHEREPENDIENTES and
     * WHEREFINALIZADAS, so a change here has to be repeated there.
     */
    public static final String FINALIZADA = "FI";
    public static final String EJECUCION = "EJ";
    public static final String PREPARADA = "PR";
    public static final String PENDIENTE = "PE";
    public static final String CANCELADA = "CA";
    public static final String ERRORSISTEMA = "ES";
    public static final String ERRORAPLICACION = "ER";
    public static final String MENSAJEERROR = "RR";
    public static final String IMPRIMIENDO = "IM";
    public static final String IMPRESO = "PS";

    
    /**
     * Returns null for an index outside FIC_XSL and treats any language other than the two known
     * ones as CASTELLANO.
     */
    public static String GetXSL(int idxsl, int nidioma) {
       if (idxsl < 0 || idxsl >= O75Constantes.FIC_XSL.length)
          return null;
       // Example: GetXSL(IDXSL_FILTRO_LISTADO, EUSKERA) gives xsl/filtrolistado_e.xsl, GetXSL(10,
       // 7) falls back to xsl/filtrolistado.xsl, and GetXSL(25, 0) returns null because FIC_XSL
       // has 25 rows.
       if (nidioma != O75Constantes.CASTELLANO && nidioma != O75Constantes.EUSKERA)
          nidioma = O75Constantes.CASTELLANO;
       return O75Constantes.FIC_XSL[idxsl][nidioma];
    }


    /**
     * A null direction stands for no ordering, so readers must test for it before building SQL
     * text; string concatenation would insert the word null.
     */
    public static final String COL_ORD_NULO = null;
    public static final String COL_ORD_ASC = "ASC";
    public static final String COL_ORD_DES = "DESC";

    public static final int COL_NUMERO = 0;
    public static final int COL_TEXTO = 1;
    public static final int COL_FECHA = 2;

    public static final boolean COL_OBLIGATORIA = true;
    public static final boolean COL_OPCIONAL = false;

    // Signos especiales para Separación/Composición de Identificadores de filas
    public static final char ID_SEP = ' ';
    /**
     * ID_SEP is the same single space that the ID_FILA* SQL expressions put between fields, so it
     * splits an identifier built by those expressions back into its parts.
     */
    public static final char ID_SEPFILA = ',';
    public static final char ID_SEPFECHA = '-';
    public static final char ID_SEPHORA = ':';

    /**
     * SQL TO_CHAR format masks. FMT_FECHANOSEP is the mask embedded in the ID_FILA* expressions
     * and yields 14 digits with no separators.
     */
    public static final String FMT_FECHA = "DD-MM-YYYY HH24:MI:SS";
    public static final String FMT_FECHAEUSK = "YYYY-MM-DD HH24:MI:SS";
    public static final String FMT_FECHANOSEP = "YYYYMMDDHH24MISS";

    /**
     * SQL expression for a request row identifier: the request date as 14 digits, a space, then
     * the job number with leading blanks trimmed. It relies on the query aliasing its table as a.
     */
    public static final String ID_FILAPET = "TO_CHAR(a.FECHA_PET,'YYYYMMDDHH24MISS')||' '||LTRIM(TO_CHAR(a.NUM_TRAB))";
    /**
     * The listing identifier extends the request one with path, file name, user and retry number,
     * each joined by a space; ID_FILAFIC uses exactly the same expression.
     */
    public static final String ID_FILALIS = "TO_CHAR(a.FECHA_PET,'YYYYMMDDHH24MISS')||' '||LTRIM(TO_CHAR(a.NUM_TRAB))||' '||rtrim(a.PATH_FICH)||' '||ltrim(a.NOMBRE_FICH)||' '||a.USUARIO||' '||LTRIM(TO_CHAR(a.REINTENTO))";
    public static final String ID_FILAFIC = "TO_CHAR(a.FECHA_PET,'YYYYMMDDHH24MISS')||' '||LTRIM(TO_CHAR(a.NUM_TRAB))||' '||rtrim(a.PATH_FICH)||' '||ltrim(a.NOMBRE_FICH)||' '||a.USUARIO||' '||LTRIM(TO_CHAR(a.REINTENTO))";
    public static final String ID_FILASVR = "LTRIM(RTRIM(TO_CHAR(CODSERVIDOR)))";
    public static final String ID_FILABUZ = "LTRIM(RTRIM(TO_CHAR(BUZ.SERVIDOR)))";
    /**
     * User rows are identified by server code plus user, joined by a space; server and mailbox
     * rows use the trimmed server code alone.
     */
    public static final String ID_FILAUSU = "LTRIM(RTRIM(TO_CHAR(USU.SERVIDOR)))||' '||USU.USUARIO";

    /**
     * The literal codes match PENDIENTE, PREPARADA and EJECUCION; the finished filter uses
     * FINALIZADA, ERRORAPLICACION, CANCELADA and ERRORSISTEMA. Both strings begin with a space, so
     * they can be appended to query text without adding a separator.
     */
    public static final String WHEREPENDIENTES = " where (a.estado='PE' or a.estado='PR' or a.estado='EJ') ";
    public static final String WHEREFINALIZADAS = " where (a.estado='FI' or a.estado='ER' or a.estado='CA' or a.estado='ES' )";


    // Tamaño máximo de los buffers de lectura y envío de datos
    public static final int MAX_BUFF = 2048;

    // Tipos de Operacion de la API
    public static final int ID_NULO =                   0;
    /**
     * Index i of each name equals its ID_API_TIPOOP_* value; position 0 holds the NULO
     * placeholder, which IdTipoOperacion skips.
     */
    public static final String API_TIPOS_OPERACION[] = {"NULO", "PETICIONES", "LISTADOS", "FICHEROS", "SERVIDORES", "BUZONES", "USUARIOS", "ESTADISTICAS"};
    public static final int ID_API_TIPOOP_PETICIONES=   1;
    public static final int ID_API_TIPOOP_LISTADOS=     2;
    public static final int ID_API_TIPOOP_FICHEROS=     3;
    public static final int ID_API_TIPOOP_SERVIDORES=   4;
    public static final int ID_API_TIPOOP_BUZONES=      5;
    public static final int ID_API_TIPOOP_USUARIOS=     6;
    public static final int ID_API_TIPOOP_ESTADISTICAS= 7;

    // Operaciones de la API
    public static final String API_OPERACIONES[] = {"NULO", "ALTA", "ELIMINAR", "CONSULTA", "LANZAR", "PREPPTE", "EJECUTAR", "CAMBIOPR", "VER", "IMPRIMIR", "TRAER", 
                                                    "SETFILTRO", "GETFILTRO", "GETACTUALIZAR",  "GETALTA", "ACTUALIZAR", "DISTRIBUIR", "CAMBIOESTADO", "DISPOSICION", 
                                                    "CANCELAR"}; 
    /**
     * Each value is the position of the operation name in API_OPERACIONES, which has 20 entries,
     * so the highest valid id is 19 (CANCELAR). A new operation must be appended to the array and
     * given the next number.
     */
    public static final int ID_API_OP_ALTA=         1;
    public static final int ID_API_OP_ELIMINAR=     2;
    public static final int ID_API_OP_CONSULTA=     3;
    public static final int ID_API_OP_LANZAR=       4;
    public static final int ID_API_OP_PREPPTE=      5;
    public static final int ID_API_OP_EJECUTAR=     6;
    public static final int ID_API_OP_CAMBIOPR=     7;
    public static final int ID_API_OP_VER=          8;
    public static final int ID_API_OP_IMPRIMIR=     9;
    public static final int ID_API_OP_TRAER=        10;
    public static final int ID_API_OP_SETFILTRO=    11;
    public static final int ID_API_OP_GETFILTRO=    12;
    public static final int ID_API_OP_GETACTUALIZAR=13;
    public static final int ID_API_OP_GETALTA=      14;
    public static final int ID_API_OP_ACTUALIZAR=   15;
    public static final int ID_API_OP_DISTRIBUIR=   16;
    public static final int ID_API_OP_CAMBIOESTADO= 17;
    public static final int ID_API_OP_DISPOSICION=  18;
    public static final int ID_API_OP_CANCELAR=     19;

    public static final String OBJ_XLNETS_PERFILES = "32265";  // Objeto de Perfiles

    /** PERFILES */
    public static final String PERFILES[] = {"NULO", "VER", "IMPRIMIR", "TRAER", "ELIMINAR", "CAMBIO_PRIORIDAD", "DISTRIBUCION", "DISPOSICION"
                                    ,"ALTA_API", "ALTA_INTERFACE", "VISTA_CONSOLIDADA", "LANZAR", "PASO_PENDIENTE", "EJECUTAR", "VISION_SERVIDORES"
                                    ,"MTO_SERVIDORES", "MTO_BUZONES", "MTO_USUARIOS", "ESTADISTICAS", "OPER_USUARIOS", "LLEVAR"
    };
    /**
     * Each IDPF_* value indexes its name in PERFILES. Including NULO there are 21 entries, which
     * is the value of MAX_ARRPERFILES.
     */
    public static final int IDPF_VER = 1;
    public static final int IDPF_IMPRIMIR = 2;
    public static final int IDPF_TRAER = 3;
    public static final int IDPF_ELIMINAR = 4;
    public static final int IDPF_CAMBIO_PRIORIDAD = 5;
    public static final int IDPF_DISTRIBUCION = 6;
    public static final int IDPF_DISPOSICION = 7;
    public static final int IDPF_ALTA_API = 8;
    public static final int IDPF_ALTA_INTERFACE = 9;
    public static final int IDPF_VISTA_CONSOLIDADA = 10;
    public static final int IDPF_LANZAR = 11;
    public static final int IDPF_PASO_PENDIENTE = 12;
    public static final int IDPF_EJECUTAR = 13;
    public static final int IDPF_VISION_SERVIDORES = 14;
    public static final int IDPF_MTO_SERVIDORES = 15;
    public static final int IDPF_MTO_BUZONES = 16;
    public static final int IDPF_MTO_USUARIOS = 17;
    public static final int IDPF_ESTADISTICAS = 18;
    public static final int IDPF_OPER_USUARIOS = 19;
    public static final int IDPF_LLEVAR = 20;
    // maximo de perfiles
    public static final int MAX_ARRPERFILES = 21;

    // Array de MIME types
    public static String MIMETYPE[][] = {
        {"doc", "application/msword"}
       ,{"htm", "text/html"}
       ,{"html", "text/html"}
       ,{"jpg", "image/jpeg" }
       ,{"pdf", "application/pdf" }
       ,{"xls", "application/vnd.ms-excel"}
    };

    // TIPOS de FICHEROS
    public static int ID_BINARIO = 0;
    public static int ID_ASCII = 1;

    // para reconocer peticiones directas PCL5
    public static final String PCL5 = "PCL5";

    // para hacer el split de las cadenas de formateado
    public static final String SEP_FMT = "@@";

    // Ficheros de LOG
    public static final String XML_CONFIG_LOG = "/config/o75/configLog.xml";
    public static final int LOG_NIVEL = 3;
    public static final String PATH_TMP = "/datos/o75b/tmp";      // path de ficheros temporales
    /**
     * Default log path; CargarVariables passes this same path as the second argument when it reads
     * FICHERO_LOG, and does the same for FICHERO_AUDIT.
     */
    public static String FICHERO_LOG = "/datos/o75b/log/o75blog.log";
    public static String FICHERO_AUDIT = "/datos/o75b/log/o75baudit.log";


    public static String URLAPISERVLET = "http://devserver.example/gestor-batch/O75APIServlet"; 
    public static final boolean DEBUG = true;
    public static final int BLOQUE_SRVR = 16384;  //tamaño de bloque a enviar al cliente

    /**
     * Stays null until CargarVariables assigns it, so readers must handle null before any load has
     * run. URLAPISERVLET above is likewise overwritten at load time.
     */
    public static String VER_O75C = null;               // version del cliente

    // Métodos
    public static String getMimeExtension(String ext) {
        // Matches the extension case-insensitively against the first column, without a leading
        // dot. For example "PDF" returns application/pdf, while ".pdf", an unknown extension or
        // null returns null; htm and html both map to text/html.
        if (null == ext) return null;
        // MIMETYPE no tiene entrada nula en la posición 0
        for (int i = 0; i < MIMETYPE.length; i++) {
             if (MIMETYPE[i][0].equalsIgnoreCase(ext))
                 return MIMETYPE[i][1];
        }
        return null;
    }

    public static int IdTipoOperacion(String sval) {
        // The search starts at 1, so the NULO placeholder is never matched. An exact name in any
        // case, such as "listados", returns 2; any other input returns ID_NULO.
        if (null == sval) return ID_NULO;
        for (int i = 1; i < API_TIPOS_OPERACION.length; i++) {
             if (sval.equalsIgnoreCase(API_TIPOS_OPERACION[i]))
                 return i;
        }
        return ID_NULO;
   }
   public static int IdEstadoInterface(String sval) {
        // Same lookup over ESTADOS_INTERFACE: "lre" returns 9, while "NUL" or "EST" return
        // ID_NULO.
        if (null == sval) return ID_NULO;
        for (int i = 1; i < ESTADOS_INTERFACE.length; i++) {
             if (sval.equalsIgnoreCase(ESTADOS_INTERFACE[i]))
                 return i;
        }
        return ID_NULO;
   }

   public static int IdOperacion(String sval) {
        // Same lookup over API_OPERACIONES: "Cancelar" returns 19, which equals
        // ID_API_OP_CANCELAR.
        if (null == sval) return ID_NULO;
        for (int i = 1; i < API_OPERACIONES.length; i++) {
             if (sval.equalsIgnoreCase(API_OPERACIONES[i]))
                 return i;
        }
        return ID_NULO;
   }

   public static void RecargarVariables() {
      // Clearing the flag first is what makes the next call read the configuration again instead
      // of returning at once.
      bCargadas = false;
      CargarVariables();
   }
    
   /**
    * Overwrites nine fields (the three JNDI settings, the two row counts, the two ports, the
    * client version and the servlet URL) plus the two log paths with configured values. All other
    * statics keep their initial values.
    */
   public static void CargarVariables() {
      if (bCargadas) return;
      
      // The reader is local to this call, so a reload builds a new one rather than reusing an
      // earlier instance.
      O75Cfg O75Bcfg = new O75Cfg();
      INITIAL_CONTEXT_FACTORY = O75Bcfg.O75VarConfiguracion("INITIAL_CONTEXT_FACTORY");
      PROVIDER_URL = O75Bcfg.O75VarConfiguracion("PROVIDER_URL");
      DATA_SOURCE = O75Bcfg.O75VarConfiguracion("DATA_SOURCE");
      FILASBLOQUEU = O75Bcfg.O75VarConfiguracionInt("FILASBLOQUEU");
      FILASBLOQUEO = O75Bcfg.O75VarConfiguracionInt("FILASBLOQUEO");
      O75PUERTOSRVR = O75Bcfg.O75VarConfiguracionInt("O75PUERTOSRVR");
      PUERTOIMPDIR = O75Bcfg.O75VarConfiguracionInt("PUERTOIMPDIR");
      VER_O75C = O75Bcfg.O75VarConfiguracion("VER_O75C");
      URLAPISERVLET = O75Bcfg.O75VarConfiguracion("URLAPISERVLET");
      
      // Only these two reads pass a second argument, which is the same path as the field's initial
      // value; every other key takes whatever the one-argument read returns.
      FICHERO_LOG = O75Bcfg.O75VarConfiguracion("FICHERO_LOG", "/datos/o75b/log/o75blog.log"); 
      FICHERO_AUDIT = O75Bcfg.O75VarConfiguracion("FICHERO_AUDIT", "/datos/o75b/log/o75baudit.log");

      // The flag is set only after every assignment. If any read throws, it stays false and the
      // next CargarVariables call tries the whole load again, though fields assigned before the
      // failure keep their new values.
      bCargadas = true;
   }
   
}
