/*
 * Declares the operations a label printer driver offers: connecting over USB, feeding, calibrating
 * and self-checking, building a page from text, barcodes, lines, boxes, QR codes and bitmaps, and
 * printing copies. Per the docs, the building methods add elements to the page begun by pageBegin
 * and ended by pageEnd, in the order they should appear, and pagePrint prints a given number of
 * copies. Every driver must implement the abstract methods. The status and setting methods have
 * default bodies returning false or null, so a driver overrides only those it supports. Every
 * outcome is reported as a boolean or a value, not by throwing.
 */
package com.elveria.labelprinter;

import android.graphics.Bitmap;

/**
 * Cannot be instantiated; Gen1LabelPrinter in this package is a concrete driver that returns false
 * from most building methods.
 */
public abstract class TScaleLabel {
    
    /**
     * Returned unchanged by getPrinterLibraryVersion; it is fixed and does not depend on any
     * connected printer.
     */
    private static final String LABEL_LIB_VER = "0.1.2"; //Print library in use
    
    
    /** * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     *LABEL PRINTER CONNECTION METHODS
     *
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
    /* @return true if a label printer has been successfully connected via USB. */
    public abstract boolean usbConnect();
    
    
    /* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     *LABEL FUNCTIONALITY METHODS
     *
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
    /**
     * @return true if label printer paged has been fed successfully.
     */
    public abstract boolean feedLabel();
    
    /* @return true if label printer calibration was successful. */
    public abstract boolean calibrateLabel();
    
    /* @return true if label printer self-check was successful. */
    public abstract boolean labelSelfCheck();
    
    /* @return true if enabling the label was successful. */
    public boolean enableLabel(boolean paperInhbition){
        // Default for drivers that cannot enable the label; Gen1LabelPrinter overrides it but also
        // returns false.
        return false;
    }
    
    /**
     * Returns false without querying any printer; Gen1LabelPrinter does not override it, so for
     * that driver the value carries no sensor reading.
     */
    public boolean getHasPaperStatus(){
        return false;
    }
    
    /**
     * Same default as getHasPaperStatus: false without asking the printer.
     */
    public boolean getPaperPeeledStatus(){
        return false;
    }
    
    /* @return true if label printer setting HEAT was successful. */
    public boolean setPrintHeat(int heat){
        // Ignores heat and returns false; a driver must override it for the setting to reach the
        // printer.
        return false;
    }
    
    /* @return true if label printer setting SPEED was successful. */
    public boolean setPrintSpeed(int speed){
        // Ignores speed and returns false unless a driver overrides it.
        return false;
    }
    
    
    /* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     *LABEL BUILDING METHODS
     *
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
    //PAGE
    /**
     * @return true if page building begin
     */
    public abstract boolean pageBegin(int pageLength, int gapLength, int offset, int darkness, int speed);
    
    /**
     * @return true if page building ended
     */
    public abstract boolean pageEnd();
    
    
    /**
     * @param quantity number of copies to print
     * @return true if the page was printed
     */
    public abstract boolean pagePrint(int quantity);
    
    
    //MISC
    /**
     * @param x x-axis coordinate offset in dots.
     * @param y y-axis coordinate offset in dots.
     * @return true if image successfully placed onto label buffer.
     */
    public abstract boolean addBitmapImage(Bitmap bitmap, int x, int y);
    /**
     * @return true if the image was added to the end of label buffer.
     */
    public abstract boolean addBitmapImage(Bitmap bitmap);
    
    
    //PRINTING

    
    /**
     * Adds text to current page being constructed, order added determines order on page.
     *
     * @param x      x-axis coordinate offset in dots, starts from top left corner.
     * @param y      y-axis coordinate offset in dots, starts from top left corner.
     * @param text       the text to print onto label buffer.
     *
     * @return true if text was successfully loaded onto label buffer.
     */
    public abstract boolean addText(int x, int y, int font, int rotate, String text);
    
    
    /**
     * Adds standard barcode to currently build page
     * @param x = x-axis coordinate offset in dots, starts from top left corner.
     * @param y = y-axis coordinate offset in dots, starts from top left corner.
     * @param rotation = direction and angle of rotation
     * @param type = type of linear barcode
     * @param height = barcode height
     * @param width = sets barcode width in dots
     * @param data = byte array of Data to be turned into barcode
     * @return true if the barcode was added to the label buffer.
     */
    public abstract boolean addBarcode(int x, int y, int rotation, int type, int height, int width, byte[] data);
    
    /**
     * Add a line to the current label page under construction.
     *
     * @param x_start Line starting point in dots
     * @param y_start Line starting point in dots
     * @param x_end Line ending point in dots
     * @param y_end Line ending point in dots
     * @param lineThickness thickness of the line
     * @param color  color of the line
     *
     * @return true if the line was added to the label buffer.
     */
    public abstract boolean addLine(int x_start, int y_start, int x_end, int y_end, int lineThickness, int color);
    
    /**
     * Adds a rectangle to the currently building label page.
     *
     * @param x Line starting point in dots
     * @param y Line starting point in dots
     * @param x_end  Line ending width, in dots.
     * @param y_end Line ending height, in dots
     * @param lineThickness thickness of the box outline
     * @param rotation rotation of the box
     *
     * @return true if the box was added to the end of label buffer.
     */
    public abstract boolean addBox(int x, int y, int x_end, int y_end, int lineThickness, int rotation);
    
    /**
     * @param x     coordinate offset in dots, starts from top left corner.
     * @param y     coordinate offset in dots, starts from top left corner.
     * @param qual      QR code error correction level
     * @param size      Width of cells in dots
     * @param mode      QR code mode
     * @param rotation   QR code rotation
     * @param content     data to encode
     * @return true if the code was successfully created and added to the currently building label.
     */
    public abstract boolean addQRCode(int x, int y, int qual, int size, int mode, int rotation, byte[] content);
    
    /** * * * * * * * * * * * * * * * * * * * * * * * * * * *
     *LABEL PRINTER STATUS METHODS
     *
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
    
    /**
     * @return Firmware version
     */
    public String getPrintVersion(){
    	// Returns null for drivers that do not override it, and Gen1LabelPrinter does not, so
    	// callers must handle null before using the string.
    	return null;
    };
    
    
    /**
     * Returns the library version string.
     * @return Version of library
     */
    public static String getPrinterLibraryVersion(){
    	// Static, so it can be called without a printer instance or a connection.
    	return LABEL_LIB_VER;
    };
    
}
