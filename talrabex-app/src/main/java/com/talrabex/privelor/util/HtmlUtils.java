/*
 * Builds the HTML fragments for an article page: header image, video header, title and meta block,
 * and body. buildArticleContent makes relative links absolute against the source site and rewrites
 * http and https anchors to custom app schemes, so taps can be routed inside the app. The onclick
 * handlers call openImageActivity and openVideoActivity, which the hosting page's JavaScript has
 * to provide.
 */
package com.talrabex.privelor.util;

import android.text.Html;
import android.text.Spannable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class HtmlUtils {
    /**
     * The URL is used both as the image src and as the argument passed to openImageActivity on
     * tap.
     */
    public static String buildHeaderImage(String urlImage){
        return "<img src=\""+urlImage+"\"\n         width=\"100%\" class=\"header_image\" onclick=\"openImageActivity('"+urlImage+"');\"/>";
    }
    public static String buildArticleContent(String baseurlSource,String rawContent,String idArticle,String titleContent,long timeArticle,String sourceArticle){
        //step 0 : inisialisasi content awal
        String finalContent = rawContent;

        //step 1 : ketika ada link yg dalamnya tidak ada "http", site name ditambahkan diawal link
        Vector<HTMLLinkExtractor.HtmlLink> listUrl = new HTMLLinkExtractor().extractLinks(rawContent);
        for (int i=0; i<listUrl.size();i++){
            HTMLLinkExtractor.HtmlLink link = listUrl.get(i);
            LogUtils.logVerbose("LINK DETAIL : "+link.getLink());
            if(!link.getLink().contains("http")){
                try {
                    // A malformed base URL is only printed, and the content keeps its relative
                    // hrefs.
                    URL url = new URL(baseurlSource);
                    finalContent = finalContent.replace("href=\"/" , "href=\""+url.getProtocol()+"://" +url.getHost()+"/");
                } catch (MalformedURLException error) {
                    error.printStackTrace();

                }

            }

        }

        //step 2 : wrap link agar bisa terbuka melalui activity privelor
        finalContent = finalContent.replace("<a href=\"http://","<a href=\"mykuriolink://");
        finalContent = finalContent.replace("<a href=\"https://","<a href=\"mykuriosecurelink://");
        Spannable content = (Spannable)  Html.fromHtml(finalContent);
        Util.wrapLinks(content,idArticle,titleContent,timeArticle,sourceArticle);
        return "<p id='tagP'>"+finalContent+"</p>";
    }

    public static String buildVideoHeader(String urlImage,String idVideo){
        return "<img src=\""+urlImage+"\"\n                 width=\"100%\" class=\"header_image\" onclick=\"openVideoActivity('"+idVideo+"');\"/>";
    }

    /**
     * Builds an h1 title and a meta span holding the source icon and "sourceName-timeArticle",
     * followed by a clearing div. All inputs are inserted as raw HTML.
     */
    public static String buildArticleHeader(String title,String urlSource,String sourceName,String timeArticle){
        return "<h1 id =\'title\' class=\"title\">"+title+"</h1>\n" +
                "        <span id=\"meta\" class=\"meta\">\n" +
                "            <img src=\""+urlSource+"\"/>\n" +
                "            "+sourceName+"-"+timeArticle+"\n" +
                "        </span>\n" +
                "        <div class=\"clear\"></div>";
    }


}
