package com.ralneno.immofacile_tablet.app.event;

/**
 * Event signalling that all PDFs have been updated
 */
public class AllPdfUpdatedEvent {

}
