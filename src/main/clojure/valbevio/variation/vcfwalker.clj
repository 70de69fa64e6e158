(ns valbevio.variation.vcfwalker
  "VcfSimpleStatsWalker: simple statistics of a VCF's variants.")

(defn -onTraversalDone
  "Reports the variants that the walker gathered: their count, then the least, mean and greatest
  QUAL of those that have one."
  [this variants]
  (let [out (.-out this)
        quals (map #(.getPhredScaledQual %) (filter #(.hasLog10PError %) variants))]
    (.println out (str "variants: " (count variants)))
    (when (seq quals)
      (.println out (format "min QUAL: %.2f" (apply min quals)))
      (.println out (format "mean QUAL: %.2f" (/ (reduce + quals) (count quals))))
      (.println out (format "max QUAL: %.2f" (apply max quals))))))
