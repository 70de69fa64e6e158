(ns valbevio.variation.annotate.entropy
  "ShannonEntropy: the Shannon entropy of the reference around a variant."
  (:import (org.broadinstitute.sting.utils.codecs.vcf VCFInfoHeaderLine VCFHeaderLineType)))

(def flank
  "Bases taken on each side of the variant."
  12)

(defn flanking-sequence
  "The reference from flank bases before the variant to flank after, cut short at the contig's
  ends. The window is clipped at a contig's ends, so the variant is found by its locus's offset."
  [ref-context]
  (let [bases (String. (.getBases ref-context))
        offset (- (.getStart (.getLocus ref-context)) (.getStart (.getWindow ref-context)))]
    (subs bases (max 0 (- offset flank)) (min (count bases) (+ offset flank 1)))))

(defn entropy
  "Shannon entropy in bits of the base composition of s."
  [s]
  (let [n (count s)]
    (reduce + (for [c (vals (frequencies s))]
                (* (/ c n) (/ (Math/log (/ n c)) (Math/log 2)))))))

(defn -getKeyNames [this]
  ["Entropy"])

(defn -getDescriptions [this]
  [(VCFInfoHeaderLine. "Entropy" 1 VCFHeaderLineType/Float
                       (str "Shannon entropy of the reference " flank " bases either side"))])

(defn -annotate [this tracker compatible ref-context stratified-contexts variant-context]
  {"Entropy" (format "%.2f" (entropy (flanking-sequence ref-context)))})
