package com.telrafen.android.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * A parser for plist (property list) xml documents. The root value is
 * available through {@link #getValue()}.
 */
public class PListParser implements Serializable {
  
  /**
   * Kept fixed so serialized parsers stay readable. The types parse can store in value
   * (LinkedHashMap, ArrayList, String, Date, Integer, Boolean) are all Serializable.
   */
  private static final long serialVersionUID = 1L;

  private static final String ERROR_PREFIX = "Error parsing plist file, ";

  /** name of key node in document */
  private static final String KEY_NAME = "key";

  /** name of root node in document */
  private static final String ROOT_NAME = "plist";

  /**
   * 'T' and 'Z' are matched as literal characters; the 'Z' marks UTC, so the fields are read in
   * UTC whatever the device's zone is. Locale.US keeps field parsing the same whatever the device
   * locale is.
   */
  private static final DateFormat DATE_FORMAT = new SimpleDateFormat(
      "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
  static {
    DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
  }
  
  private Object value;
  
  /**
   * 
   * @param in input stream of xml document
   * @throws SAXException
   *           If any parse errors occur.
   * @throws IOException
   *           If any IO errors occur.
   * @throws ParserConfigurationException
   *           If a parser cannot be created which satisfies the requested
   *           configuration.
   */
  public PListParser(InputStream in) throws SAXException, IOException, ParserConfigurationException{
    // Features are set on the factory before newDocumentBuilder so that the builder created below
    // picks them up.
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Keep external entities and DTDs from being resolved.
    disableFeature(factory, "http://xml.org/sax/features/external-general-entities");
    disableFeature(factory, "http://xml.org/sax/features/external-parameter-entities");
    disableFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
    DocumentBuilder builder = factory.newDocumentBuilder();
    Document document = builder.parse(in);
    Element rootElement = document.getDocumentElement();
    // Merges adjacent text nodes so that getText, which reads only the first text node, sees an
    // element's whole text.
    rootElement.normalize();
    parse(rootElement);
  }

  
  /**
   * 
   * @param rootElement of xml document.
   * @throws IOException if any IO errors occur.
   */
  public PListParser(Element rootElement) throws IOException{
    // No normalize here. If the caller's tree has split text nodes, strings, numbers and dates
    // keep only their first piece.
    parse(rootElement);
  }
  
 
  /**
   * If parsing was successful, then get the value.
   *  
   * @return root value in .plist file, which could be a dictionary, an array,
   * a string, a boolean, a date or an integer.
   */
  public Object getValue(){
    return value;
  }
  
  
  /**
   * Turns off a parser feature where the parser implementation supports it.
   * 
   * @param factory
   *          factory to configure.
   * @param feature
   *          name of the feature.
   */
  private static void disableFeature(DocumentBuilderFactory factory, String feature) {
    // An unsupported feature is ignored, and parsing goes on with that parser's default for it.
    try {
      factory.setFeature(feature, false);
    } catch (ParserConfigurationException e) {
      // Feature not supported by this parser.
    }
  }
  
  
  /**
   * Sets the value or throws an exception for an invalid file format.
   * 
   * @param rootElement root node of xml file.
   * @throws IOException
   *           If any IO errors occur.
   */
  private void parse(Element rootElement) throws IOException{
    // Exact, case-sensitive match, unlike value tags, which ValueType.get matches ignoring case.
    if (!rootElement.getNodeName().equals(ROOT_NAME)) {
      throw new IOException(ERROR_PREFIX + "root node invalid: " + rootElement.getNodeName());
    }

    // Make sure there is one and only one child node under 'plist'.
    NodeList nodes = rootElement.getChildNodes();
    int i = 0;
    boolean found = false;
    // Whitespace text and comments between tags are skipped; only elements count toward the single
    // child.
    for (; i < nodes.getLength(); i++) {
      if (isNodeVisible(nodes.item(i))) {
        if (!found) {
          value = parseNode(nodes.item(i));
          found = true;
        } else {
          throw new IOException(ERROR_PREFIX + "plist node may only include a single child node");
        }
      }
    }

    if (!found) {
      throw new IOException(ERROR_PREFIX + "plist node must have a child node");
    }
  }

  
  /**
   * Expects <code>dict</code>, <code>array</code>, <code>true</code>,
   * <code>false</code>, <code>date</code>, <code>integer</code> or
   * <code>string</code>.
   * 
   * @param node
   *          data node
   * @return data for node, could be a Boolean, a Date, an Integer, a List, a
   *         Map or simply a String; null if the node is not an element.
   * @throws IOException
   *           If an unknown node is encountered or a child node of a
   *           dictionary or array cannot be parsed.
   */
  private Object parseNode(Node node) throws IOException {
    Object info = null;
    // Non-element nodes give null, and parseArray drops such nulls.
    if (isNodeVisible(node)) {
      String name = node.getNodeName();
      ValueType type = ValueType.get(name);
      if(type == null) {
        throw new IOException(ERROR_PREFIX + "unrecognized node name: " + name);
      }
      
      
      switch(type){
        case DICTIONARY:
          info = parseDictionary(node);
          break;
        
        case ARRAY:
          info = parseArray(node);
          break;
        
        case BOOLEAN_TRUE:
        case BOOLEAN_FALSE:
          info = parseBoolean(node);
          break;
        
        case DATE:
          info = parseDate(node);
          break;
        
        case NUMBER:
          info = parseNumber(node);
          break;
        
        case STRING:
          info = getText(node);
          break;
          
        default:
          throw new IOException(ERROR_PREFIX + "unhandled node: " + name);
      }
    }
    return info;
  }
  
  
  /**
   * Expects <code>key</code> nodes, each followed by a value node.
   * 
   * @param node
   *         dictionary node
   * @return map of the dictionary's keys to their parsed values
   * @throws IOException
   *           If no key node is found or data nodes are unrecognizable/are not
   *           formatted correctly.
   */
  private Map<String, Object> parseDictionary(Node node) throws IOException {
    NodeList nodes = node.getChildNodes();
    int length = nodes.getLength();
    // Each entry takes a key element and a value element, so half the child count is only a sizing
    // guess. Whitespace text nodes make it larger than needed.
    Map<String, Object> map = new LinkedHashMap<String, Object>(length / 2);

    // There should be a key node followed by a *value* node.
    Node curChild = nodes.item(0);
    // Skips leading whitespace and comments so the loop starts on the first element.
    if (curChild != null && !isNodeVisible(curChild)) {
      curChild = getNextVisibleNode(curChild);
    }

    while (curChild != null) {
      if (curChild.getNodeName().equalsIgnoreCase(KEY_NAME)) {
        // Get the string key value
        String key = getText(curChild);

        // Advance to the next child node
        curChild = getNextVisibleNode(curChild);
        // A second <key> where a value belongs fails in parseNode as an unrecognized node name.
        if (curChild != null) {
          // Parse the value- object, an array, etc.
          Object info = parseNode(curChild);

          // Advance to the next child node
          curChild = getNextVisibleNode(curChild);
          // A repeated key replaces the earlier value but keeps the first key's position in
          // iteration order. An empty <key/> gives a null key and an empty <string/> a null value;
          // LinkedHashMap accepts both.
          map.put(key, info);
        } else{
          throw new IOException(ERROR_PREFIX + "no value node after key");
        }
      } else {
        throw new IOException(ERROR_PREFIX + "key node expected: "
            + curChild.getNodeName());
      }
    }
    
    return map;
  }

  
  /**
   * Traverse down to first TEXT_NODE and retrieve its value.
   * 
   * @param node
   *          node with enclosed text
   * @return null if no text node is found along the first children, else the
   *     value of the text node.
   */
  private String getText(Node node) {
    String rvData = null;
    // Follows first children only, and returns null for an empty element. For
    // <string><b/>text</string> the text after <b/> is never reached.
    while (node != null && node.getNodeType() != Node.TEXT_NODE) {
      NodeList nodes = node.getChildNodes();
      if (nodes != null && nodes.getLength() > 0) {
        node = nodes.item(0);
      } else {
        node = null;
      }
    }

    if (node != null) {
      rvData = node.getNodeValue();
    }

    return rvData;
  }
  
  
  /**
   * Gets the next sibling node that is visible.
   * 
   * @param node
   *        reference node, cannot be null
   * @return null if no sibling node found or a visible sibling node.
   */
  private Node getNextVisibleNode(Node node){
    try{
      // Starts from the sibling, so the given node itself is never returned; null once the
      // siblings run out.
      do{
        node = node.getNextSibling();
      }while ((node != null) && !isNodeVisible(node));
    }catch(IndexOutOfBoundsException e){
      return null;
    }
    
    return node;
  }
  
  
  /**
   * Return node type is ELEMENT_NODE?
   * 
   * @param node
   *          node to check.
   * @return node type is ELEMENT_NODE?
   */
  private boolean isNodeVisible(Node node){
    // Text, comments, CDATA sections and processing instructions are all treated as invisible.
    return (node.getNodeType() == Node.ELEMENT_NODE);
  }
  
  
  /**
   * Gets array of objects (could be more arrays, booleans, dictionaries,
   * etc.). Any <code>null</code> values are removed from the list.
   * 
   * @param node
   *          array XML node.
   * @return list of objects.
   * @throws IOException
   *          for any parse errors.
   */
  private List<Object> parseArray(Node node) throws IOException{
    NodeList nodes = node.getChildNodes();
    int length = nodes.getLength();
    Node curChild = null;
    // The child count is an upper bound on the list size.
    List<Object> array = new ArrayList<Object>(length);
    for (int cursor = 0; cursor < length; ++cursor) {
      curChild = nodes.item(cursor);
      if (isNodeVisible(curChild)) {
        Object childInfo = parseNode(curChild);
        // Nulls come from empty <string/> elements. Dropping them shifts later entries, so list
        // positions need not match element positions.
        if (childInfo != null) {
          array.add(childInfo);
        }
      }
    }

    return array;
  }
  
  
  /**
   * 
   * @param node
   *          boolean XML node.
   * @return <code>true</code> if node is &quot;<code>true</code>&quot;.
   */
  private boolean parseBoolean(Node node){
    // The result comes from the tag name alone, in any case like the other value tags; any content
    // inside <true> or <false> is ignored.
    return (node.getNodeName().equalsIgnoreCase(ValueType.BOOLEAN_TRUE.xmlName));
  }
  
  
  /**
   * Parses formatted date string in ISO-8601 format.
   * 
   * @param node
   *          date XML node.
   * @return corresponding Date instance.
   * @throws IOException
   *           If string does not provide parseable date.
   */
  private Date parseDate(Node node) throws IOException{
    String dateStr = null;
    try{
      dateStr = getText(node);
      // DateFormat.parse(String) needs only a parsable prefix, so any text after the seconds field
      // is ignored.
      Date date;
      synchronized (DATE_FORMAT) {
        date = DATE_FORMAT.parse(dateStr);
      }
      return date;
    }catch(ParseException e){
      throw new IOException(ERROR_PREFIX + "invalid date format: " + dateStr);
    }
  }
  

  /**
   * Parses an integer from string.
   * 
   * @param node
   *          integer XML node.
   * @return value of text in XML node.
   */
  private int parseNumber(Node node){
    // Integer.parseInt rejects surrounding whitespace, a null from an empty element, and values
    // outside int range such as 2147483648. In each case it throws the unchecked
    // NumberFormatException rather than IOException.
    return Integer.parseInt(getText(node));
  }

  
  /**
   * The possible types a dictionary can be in a plist file.
   */
  private static enum ValueType{
    
    /**
     *  contains a list of key value pairs.
     */
    DICTIONARY("dict"),
    
    
    /**
     * contains a list of child nodes.
     */
    ARRAY("array"),
    
    
    /**
     * has a value of true.
     */
    BOOLEAN_TRUE("true"),
    
    
    /**
     * has a value of false.
     */
    BOOLEAN_FALSE("false"),
    
    
    DATA("data"),
    
    
    /**
     * contains an ISO 8601 formatted date.
     */
    DATE("date"),
    
    
    /**
     * contains an integer.
     */
    NUMBER("integer"),
    
    
    /**
     * contains textual data.
     */
    STRING("string");
    
    /**
     * get compares this ignoring case, so <DICT> and <dict> map to the same type.
     */
    public final String xmlName;
    

    private ValueType(String xmlName){
      this.xmlName = xmlName;
    }
    

    /**
     * @param name
     *          of node.
     * @return the value which corresponds to name attribute in xml node, or null
     *     if no value type found.
     */
    public static ValueType get(String name){
      ValueType value = null;
      // Returns null for names not listed, which parseNode turns into an IOException.
      for(ValueType type:ValueType.values()){
        if(type.xmlName.equalsIgnoreCase(name)){
          value = type;
          break;
        }
      }
      
      return value;
    }
  }
}
