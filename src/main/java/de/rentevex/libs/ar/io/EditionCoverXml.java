package de.rentevex.libs.ar.io;

import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import timber.log.Timber;

/**
 * Merges the cover's SensorCOS and COS entries into an edition's tracking XML, skipping sensors
 * whose SensorCosID the edition already has.
 */
public class EditionCoverXml {
  ExternalStorageHelper mWissenStorageHelper;

  public EditionCoverXml(ExternalStorageHelper externalStorageHelper) {
    this.mWissenStorageHelper = externalStorageHelper;
  }
  /**
   * Returns the DOM model for the given xml file, or null if it could not be read.
   */
  private Document getDomElement(File xmlFile) {
    Document doc = null;
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    try {
      // Do not resolve external entities where the parser allows switching it off
      try {
        // Unsupported features are skipped so parsing still goes ahead. In that case the parser's
        // default entity handling applies.
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      } catch (ParserConfigurationException ignored) {
        // feature not supported by this parser
      }

      DocumentBuilder db = dbf.newDocumentBuilder();
      InputStream is = new FileInputStream(xmlFile);
      try {
        doc = db.parse(new InputSource(is));
      } finally {
        // The stream is closed even when parsing throws.
        is.close();
      }


    } catch (SAXException | ParserConfigurationException | IOException e) {
      // Any read or parse failure turns into null, which callers treat as "could not merge".
      Timber.e("Error: %s", e.getMessage());
      return null;
    }
    // return DOM
    return doc;
  }

  /**
   * Merges the cover sensors into the edition tracking xml and saves the result.
   * Returns false if the edition or the cover tracking file could not be read, or the result could
   * not be saved.
   */
  public boolean merge(String editionId, boolean inTemp) {

    // inTemp selects the temp tracking file as the source, and saveChanges uses the same flag
    // to pick the temp output.
    Document edition = inTemp ? getDomElement(mWissenStorageHelper.getArTempTrackingFile(editionId)) :
        getDomElement(mWissenStorageHelper.getArTrackingFile(editionId));

    if (edition == null) {
      return false;
    }

    // Get Document Element
    Element elEdition = edition.getDocumentElement();

    // Get all SensorCos nodes from edition
    NodeList editionSensorList = edition.getElementsByTagName("SensorCOS");

    // Create list for SensorCosIds
    List<String> existingIdList = new ArrayList<>();

    // getId for every SensorCOS nodes and add it to ids list.
    if (editionSensorList != null && editionSensorList.getLength() > 0) {
      // Parse all sensorcos tags
      // add all existing sensorCos ids to the idList.
      // these ids are checked when merging with cover xml
      for (int i = 0; i < editionSensorList.getLength(); i++) {
        NodeList nodeChilds = editionSensorList.item(i).getChildNodes();
        if (nodeChilds != null && nodeChilds.getLength() > 0) {
          // Parse sensorcos children
          for (int j = 0; j < nodeChilds.getLength(); j++) {
            Node node = nodeChilds.item(j);
            String nodeName = node.getNodeName();
            if (nodeName.equals("SensorCosID")) {
              // Takes the first child's text. A SensorCosID element with no children would throw a
              // NullPointerException here.
              existingIdList.add(node.getChildNodes().item(0).getNodeValue());
            }
          }
        }
      }
    }

    // Get cover tracking document
    Document cover = getDomElement(mWissenStorageHelper.getCoverTracking());

    if(cover == null){
      return false;
    }

    // Get all SensorCos and COS nodes from cover
    NodeList coverSensorList = cover.getElementsByTagName("SensorCOS");
    NodeList cosTrackingList = cover.getElementsByTagName("COS");

    // Sanity checks
    if(coverSensorList != null && coverSensorList.getLength() > 0){
      // Parse every sensorcos tag if the id not exists then add it to the edition set.
      for(int i = 0, count = coverSensorList.getLength(); i < count; i++){
        Node node = coverSensorList.item(i);
        NodeList nodeChilds = node.getChildNodes();
        if (nodeChilds != null && nodeChilds.getLength() > 0) {
          for (int j = 0; j < nodeChilds.getLength(); j++) {
            Node childNode = nodeChilds.item(j);
            String nodeName = childNode.getNodeName();
            // Parse sensorcos tag and check the ids.
            if(childNode.getNodeType() == Node.ELEMENT_NODE && nodeName.equals("SensorCosID")) {
              // The COS node is paired with its SensorCOS by position i. This assumes the cover
              // lists both in the same order and count.
              if (!existingIdList.contains(childNode.getChildNodes().item(0).getNodeValue())) {
                // Add to edition file
                Node sensorCos = edition.importNode(node, true);

                Node cos = edition.importNode(cosTrackingList.item(i), true);
                // The merged nodes go into the first Sensor and the first Connections element. The
                // edition must contain both.
                elEdition.getElementsByTagName("Sensor").item(0).appendChild(sensorCos);
                elEdition.getElementsByTagName("Connections").item(0).appendChild(cos);
              }
            }
          }
        }
      }
    }

    // The result is written to TrackingAusgaben.xml, not back to the source Tracking.xml. A failed
    // save is logged and returns false.
    return saveChanges(edition, editionId, inTemp);
  }

  private boolean saveChanges(Document edition,String editionId, boolean inTemp) {
    try {

      Timber.i("Writing updated edition " + "back to file");
      // Prepare the DOM document for writing
      Source source = new DOMSource(edition);
      // Prepare the output file
      Result result = inTemp ? new StreamResult(mWissenStorageHelper.getArTrackingTempCoverEditionFile(editionId)) :  new
          StreamResult(mWissenStorageHelper.getArTrackingCoverEditionFile(editionId));
      // Write the DOM document to the file
      Transformer xformer = TransformerFactory.newInstance().newTransformer();
      xformer.transform(source, result);
      return true;
    } catch (TransformerException e) {
      Timber.w(e, "Failed to save updated edition");
      return false;
    }
  }
}
