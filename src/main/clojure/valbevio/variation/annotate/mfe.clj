(ns valbevio.variation.annotate.mfe
  "MinFreeEnergy: the minimum free energy of the reference around a variant."
  (:require [valbevio.variation.annotate.entropy :as entropy])
  (:import (org.broadinstitute.sting.utils.codecs.vcf VCFInfoHeaderLine VCFHeaderLineType)))

(def pairs
  "Watson-Crick pairs, the only ones that form."
  #{"AT" "TA" "CG" "GC"})

(def min-hairpin
  "The fewest unpaired bases a hairpin loop holds."
  3)

(def stack-energy
  "Free energy in kcal/mol of a pair stacked on the next one in, by the dinucleotide of the 5'
  strand (SantaLucia 1998, unified DNA, 37 C)."
  {"AA" -1.00 "TT" -1.00 "AT" -0.88 "TA" -0.58 "CA" -1.45 "TG" -1.45
   "GT" -1.44 "AC" -1.44 "CT" -1.28 "AG" -1.28 "GA" -1.30 "TC" -1.30
   "CG" -2.17 "GC" -2.24 "GG" -1.84 "CC" -1.84})

(defn- pairs? [s i j]
  (and (> (- j i) min-hairpin) (contains? pairs (str (nth s i) (nth s j)))))

(defn- fold
  "Adds to table the best energies of s from i to j, as [closed open]: closed with i paired to j,
  open with any structure. Table holds every shorter span already."
  [s table [i j]]
  (let [closed-in #(get-in table [[%1 %2] 0] ##Inf)
        open-in #(get-in table [[%1 %2] 1] 0.0)
        closed (if (pairs? s i j)
                 (min (open-in (inc i) (dec j))
                      (+ (closed-in (inc i) (dec j)) (stack-energy (subs s i (+ i 2)) ##Inf)))
                 ##Inf)
        open (reduce min (min closed (open-in (inc i) j))
                     (for [k (range (inc i) j)] (+ (closed-in i k) (open-in (inc k) j))))]
    (assoc table [i j] [closed open])))

(defn min-free-energy
  "The least free energy of the nested structures s folds into: only stacked pairs count."
  [s]
  (let [n (count s)
        spans (for [len (range n) i (range (- n len))] [i (+ i len)])]
    (get-in (reduce (partial fold s) {} spans) [[0 (dec n)] 1] 0.0)))

(defn -getKeyNames [this]
  ["MFE"])

(defn -getDescriptions [this]
  [(VCFInfoHeaderLine. "MFE" 1 VCFHeaderLineType/Float
                       (str "Minimum free energy (kcal/mol) of the reference "
                            entropy/flank " bases either side"))])

(defn -annotate [this tracker compatible ref-context stratified-contexts variant-context]
  {"MFE" (format "%.2f" (min-free-energy (entropy/flanking-sequence ref-context)))})
