/*
 * Abstract logging base that formats each message with time, caller location and level, then
 * passes it to a subclass's writeLog. A static root logger chosen by init acts as a factory, and
 * getNewLogger asks it for a new named instance of the same kind. Level, path and retention days
 * are static, so they apply to every logger at once.
 */
package com.pos.poslib.logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class Logger {

    public static final String FILE_LOG = "file";
    public static final String CONSOLE_LOG = "console";

    /**
     * Root instance used as the factory. It stays null until init or the first
     * getNewLogger(String) call.
     */
    public static Logger logger = null;
    public static long day; // for deleting old logs from days
    /**
     * Shared threshold that FileLogger reads when deciding which messages reach the file.
     */
    public static int level = Logger.DEBUG;

    public static final int DEBUG = 0;
    public static final int INFO = 1;
    public static final int ERROR = 2;
    public static final int WARN = 3;
    public static final int TRACE = 4;
    public static final int DIAGNOSE = 5;

    public static final String[] monthNames = { "Jan", "Feb", "Mar", "Apr", "May",
            "Jun", "July", "Aug", "Sep", "Oct", "Nov", "Dec" };

    public static String logPath;

    public String cName = "DEFAULT";

    public abstract void init();
    public abstract Logger newLogger(String name);
    public abstract void close();
    public abstract void writeLog(int messageLevel, String message);

    /**
     * Indexed by the level constants, so ERROR is labelled SEVERE.
     */
    public  String levelNames[] = {"DEBUG", "INFO","SEVERE","WARN","TRACE","DIAGNOSE"};

    public static void deleteOldLogs(long day) {
        Logger.day = day;
    }

    public Logger() {
    }

    public Logger(String name) {
        this.cName = name;
    }

    /**
     * Unlike the String overload, this one does not create the root logger, so init must have run
     * first.
     */
    public static Logger getNewLogger(Object object) {
        return logger.newLogger(object.getClass().getName());
    }

    public static Logger getNewLogger(String name) {
        if (logger == null) {
            init(Logger.FILE_LOG);
        }
        return logger.newLogger(name);
    }


    /**
     * The destination is compared ignoring case; any other value leaves the current root logger
     * unchanged.
     */
    public static void init(String logDest) {
        if (CONSOLE_LOG.equalsIgnoreCase(logDest)){
            logger = new ConsoleLogger(logDest);
        }else if (FILE_LOG.equalsIgnoreCase(logDest)){
            FileLogger fileLogger = new FileLogger(logDest);
            fileLogger.init();
            logger = fileLogger;
        }
    }

    public static void setLevel(int level){
        Logger.level = level;
    }

    // directory in which log files are created
    public static void setPath(String logPath){
        Logger.logPath = logPath;
    }

    public static void closeLog() {
        if (logger != null) {
            logger.close();
        }
    }

    public void log(int level, String msg) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        // Element 4 of the trace is reported as the caller. Each helper such as debug adds one
        // frame between the caller and log, so a direct call to log reports a frame one step
        // further out.
        if (stackTrace.length >= 4) {
            StackTraceElement element = stackTrace[4];
            String classOfCaller = element.getClassName();
            String methodName = element.getMethodName();
            int lineNo = element.getLineNumber();
            String dateFormat=new SimpleDateFormat("MMM-d-yyyy HH:mm:ss").format(new Date());
            String finalMessage = String.format("[%s : %d] [%s] : %s() : [%s] : %s", dateFormat,lineNo, classOfCaller, methodName, levelNames[level],msg);
            writeLog(level, finalMessage);
        }
    }

    public void debug(String msg) {
        log(DEBUG, msg);
    }

    public void info(String msg) {
        log(INFO, msg);
    }

    /**
     * For example, error("x", 7) writes the message "x::7" at ERROR, which appears as SEVERE.
     */
    public void error(String msg, int errorCode) {
        log(ERROR, msg + "::" + errorCode);
    }

    public void severe(String msg, Exception e) {
        log(ERROR, msg + "::" + e.getMessage() + "::" + e.getClass() + "::" +e.getCause() + "::" + e.toString());
    }

    public void warn(String msg) {
        log(WARN, msg);
    }

    public void trace(String msg) {
        log(TRACE, msg);
    }

    public void diagnose(String msg) {
        log(DIAGNOSE, msg);
    }

    /**
     * Fields are not zero-padded, so 9:05:03 comes out as 9:5:3.
     */
    public static String now() {
        Calendar cal = Calendar.getInstance();
        return monthNames[cal.get(Calendar.MONTH)] + "-" + cal.get(Calendar.DATE) + "-" + cal.get(Calendar.YEAR)
                + " " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + ":"
                + cal.get(Calendar.SECOND);
    }
}
